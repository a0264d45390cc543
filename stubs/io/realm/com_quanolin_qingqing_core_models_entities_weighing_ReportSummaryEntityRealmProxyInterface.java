/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * com.quanolin.qingqing.core.models.entities.weighing.ReportSummaryEntity: the accessors that class defines.
 */
package io.realm;

public interface com_quanolin_qingqing_core_models_entities_weighing_ReportSummaryEntityRealmProxyInterface {
    int realmGet$dateCode();
    void realmSet$dateCode(int dateCode);
    int realmGet$days();
    void realmSet$days(int days);
    Double realmGet$fatChange();
    void realmSet$fatChange(Double fatChange);
    double realmGet$weightChange();
    void realmSet$weightChange(double weightChange);
    double realmGet$bmiChange();
    void realmSet$bmiChange(double bmiChange);
    String realmGet$lastDate();
    void realmSet$lastDate(String lastDate);
    double realmGet$extraValue();
    void realmSet$extraValue(double extraValue);
}
