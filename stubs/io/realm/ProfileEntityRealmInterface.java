/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * com.quanolin.qingqing.core.models.entities.user.ProfileEntity: the accessors that class defines.
 */
package io.realm;

/**
 * Realm's annotation processor names these accessors realmGet$field and realmSet$field; this stub
 * uses getXValue and setXValue names instead.
 */
public interface ProfileEntityRealmInterface {
    String getIdValue();
    void setIdValue(String id);
    boolean isActiveValue();
    void setActiveValue(boolean active);
    String getAvatarValue();
    void setAvatarValue(String avatar);
    String getBirthdayValue();
    void setBirthdayValue(String birthday);
    Long getBirthdayTsValue();
    void setBirthdayTsValue(Long birthdayTs);
    int getHeightUnitValue();
    void setHeightUnitValue(int heightUnit);
    int getGenderValue();
    void setGenderValue(int gender);
    boolean isAthleteValue();
    void setAthleteValue(boolean athlete);
    double getHeightValue();
    void setHeightValue(double height);
    boolean isMainValue();
    void setMainValue(boolean main);
    String getNicknameValue();
    void setNicknameValue(String nickname);
    double getTargetWeightValue();
    void setTargetWeightValue(double targetWeight);
    int getWeightUnitValue();
    void setWeightUnitValue(int weightUnit);
}
