/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * com.quanolin.qingqing.core.models.entities.weighing.ReportEntity: the accessors that class defines.
 */
package io.realm;

import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportSummaryEntity;
import java.util.Date;

public interface com_quanolin_qingqing_core_models_entities_weighing_ReportEntityRealmProxyInterface {
    Long realmGet$createdTimestamp();
    Date realmGet$createdDate();
    double realmGet$weight();
    double realmGet$bmi();
    double realmGet$fatContent();
    String realmGet$reportId();
    void realmSet$reportId(String k);
    boolean realmGet$active();
    void realmSet$active(boolean b);
    boolean realmGet$fromLocal();
    void realmSet$fromLocal(boolean b);
    int realmGet$deviceVendor();
    void realmSet$deviceVendor(int v);
    String realmGet$deviceType();
    void realmSet$deviceType(String v);
    int realmGet$scaleType();
    void realmSet$scaleType(int v);
    int realmGet$dataScale();
    void realmSet$dataScale(int k);
    void realmSet$summary(ReportSummaryEntity v);
    void realmSet$profile(ProfileEntity v);
    void realmSet$fatContent(double v);
    void realmSet$bmi(double v);
    void realmSet$weight(double v);
    void realmSet$data(RealmList v);
    void realmSet$createdTimestamp(Long l);
    void realmSet$createdDate(Date d);
    ProfileEntity realmGet$profile();
    ReportSummaryEntity realmGet$summary();
    RealmList realmGet$data();
}
