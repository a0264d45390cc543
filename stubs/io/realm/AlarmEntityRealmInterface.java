/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * com.quanolin.qingqing.core.models.entities.user.AlarmEntity: the accessors that class defines.
 */
package io.realm;

public interface AlarmEntityRealmInterface {
    String getAlarmIdValue();
    void setAlarmIdValue(String alarmId);
    String getCreatedValue();
    void setCreatedValue(String created);
    boolean isForumValue();
    void setForumValue(boolean forum);
    boolean isMorningValue();
    void setMorningValue(boolean morning);
    boolean isNoonValue();
    void setNoonValue(boolean noon);
    boolean isEveningValue();
    void setEveningValue(boolean evening);
    String getMorningTimeValue();
    void setMorningTimeValue(String morningTime);
    String getNoonTimeValue();
    void setNoonTimeValue(String noonTime);
    String getEveningTimeValue();
    void setEveningTimeValue(String eveningTime);
    boolean isActiveValue();
    void setActiveValue(boolean active);
}
