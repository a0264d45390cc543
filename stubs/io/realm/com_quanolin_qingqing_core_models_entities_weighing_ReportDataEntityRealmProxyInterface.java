/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity: the accessors that class defines.
 */
package io.realm;

public interface com_quanolin_qingqing_core_models_entities_weighing_ReportDataEntityRealmProxyInterface {
    void realmSet$type(String k);
    double realmGet$value();
    void realmSet$value(double v);
    RealmList realmGet$range();
    void realmSet$range(RealmList range);
    RealmList realmGet$whoRange();
    void realmSet$whoRange(RealmList whoRange);
    String realmGet$type();
}
