/*
 * Stores three reminder slots (morning, noon, night) in the preference store named "alarmV3", each
 * as a time string plus a long ID. Every getter reads one key with a fixed fallback, and every
 * setter writes one key directly. The setters apply no checks, so a slot's time and ID are only
 * consistent if callers update both.
 */
package app.util;

/**
 * 闹钟提醒
 */
public final class AlarmV3Utils {
    public final static String defaultMorningTime = "09:00";
    public final static String morningTimeKey = "MORNING_TIME";
    public final static String morningIdKey = "MORNING_ID";

    public final static String defaultNoonTime = "13:00";
    public final static String noonTimeKey = "NOON_TIME";
    public final static String noonIdKey = "NOON_ID";

    public final static String defaultNightTime = "19:00";
    public final static String nightTimeKey = "NIGHT_TIME";
    public final static String nightIdKey = "NIGHT_ID";

    public AlarmV3Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取早上提醒时间，默认 {@link #defaultMorningTime}
     */
    public static String getMorningTime() {
        return getAlarmV3Prefs().getString(morningTimeKey, defaultMorningTime);
    }

    /**
     * 获取晚上提醒时间，默认 {@link #defaultNightTime}
     */
    public static String getNightTime() {
        return getAlarmV3Prefs().getString(nightTimeKey, defaultNightTime);
    }

    /**
     * 获取中午提醒时间，默认 {@link #defaultNoonTime}
     */
    public static String getNoonTime() {
        return getAlarmV3Prefs().getString(noonTimeKey, defaultNoonTime);
    }

    /**
     * 获取闹钟存储工具
     */
    public static PreferenceStore getAlarmV3Prefs() {
        return PreferenceStore.getInstance("alarmV3");
    }

    /**
     * 获取闹钟ID
     */
    public static long getMorningId() {
        // -1L is passed as the fallback for every ID getter, so callers cannot tell a stored -1
        // from a slot whose ID was never set.
        return getAlarmV3Prefs().getLong(morningIdKey, -1L);
    }

    /**
     * 获取闹钟ID
     */
    public static long getNightId() {
        return getAlarmV3Prefs().getLong(nightIdKey, -1L);
    }

    /**
     * 获取闹钟ID
     */
    public static long getNoonId() {
        return getAlarmV3Prefs().getLong(noonIdKey, -1L);
    }

    /**
     * 设置早晨提醒ID
     */
    public static void setMorningId(long id) {
        getAlarmV3Prefs().put(morningIdKey, id);
    }

    /**
     * 设置早晨提醒时间
     */
    public static void setMorningTime(String para) {
        // The value is written as given, with no empty-string check of the kind
        // AlarmUtils.saveAlarm applies.
        getAlarmV3Prefs().put(morningTimeKey, para);
    }

    /**
     * 设置晚上提醒ID
     */
    public static void setNightId(long id) {
        getAlarmV3Prefs().put(nightIdKey, id);
    }

    /**
     * 设置晚上提醒时间
     */
    public static void setNightTime(String para) {
        getAlarmV3Prefs().put(nightTimeKey, para);
    }

    /**
     * 设置中午提醒ID
     */
    public static void setNoonId(long id) {
        getAlarmV3Prefs().put(noonIdKey, id);
    }

    /**
     * 设置中午提醒时间
     */
    public static void setNoonTime(String para) {
        getAlarmV3Prefs().put(noonTimeKey, para);
    }
}
