/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * com.quanolin.qingqing.core.models.entities.user.BuyBodyIndexEntity: the accessors that class defines.
 */
package io.realm;

public interface BuyBodyIndexEntityRealmInterface {
    String getIdValue();
    void setIdValue(String id);
    boolean isBodyAgeValue();
    void setBodyAgeValue(boolean bodyAge);
    boolean isBodyContentAgeValue();
    void setBodyContentAgeValue(boolean bodyContentAge);
    boolean isFatFreeMassValue();
    void setFatFreeMassValue(boolean fatFreeMass);
    boolean isProteinValue();
    void setProteinValue(boolean protein);
    boolean isSubcutaneousFatValue();
    void setSubcutaneousFatValue(boolean subcutaneousFat);
}
