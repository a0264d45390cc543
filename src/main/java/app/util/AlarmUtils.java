/*
 * Reads and writes reminder settings for three daily slots (morning, noon, night) plus a community
 * flag in the preference store named "alarm". Each getter reads one key from that store with a
 * fixed default, and saveAlarm writes every key at once from an AlarmEntity, or resets all of them
 * when it gets null. The getters and saveAlarm use the same keys and defaults, so a reset leaves
 * the getters returning those defaults.
 */
package app.util;

import android.text.TextUtils;

import com.quanolin.qingqing.core.models.entities.user.AlarmEntity;

/**
 * <p>Title:AlarmUtils</p>
 */
public final class AlarmUtils {
    /**
     * Key names match those in AlarmV3Utils, but the two classes open stores under different names
     * ("alarm" and "alarmV3").
     */
    public final static String isMorningKey = "IS_MORNING";
    public final static String defaultMorningTime = "09:00";
    public final static String morningTimeKey = "MORNING_TIME";
    public final static String isNoonKey = "IS_NOON";
    public final static String defaultNoonTime = "13:00";
    public final static String noonTimeKey = "NOON_TIME";
    public final static String isNightKey = "IS_NIGHT";
    public final static String defaultNightTime = "19:00";
    public final static String nightTimeKey = "NIGHT_TIME";
    public final static String isCommunityKey = "IS_COMMUNITY";

    /**
     * Public, but it always throws, so the class can only be used through its static members.
     */
    public AlarmUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getMorningTime() {
        return getAlarmPrefs().getString(morningTimeKey, defaultMorningTime);
    }

    public static String getNightTime() {
        return getAlarmPrefs().getString(nightTimeKey, defaultNightTime);
    }

    public static String getNoonTime() {
        return getAlarmPrefs().getString(noonTimeKey, defaultNoonTime);
    }

    public static PreferenceStore getAlarmPrefs() {
        return PreferenceStore.getInstance("alarm");
    }

    public static boolean isCommunity() {
        // The community flag passes true as its default, while the three time-slot flags pass
        // false.
        return getAlarmPrefs().getBoolean(isCommunityKey, true);
    }

    public static boolean isMorning() {
        return getAlarmPrefs().getBoolean(isMorningKey, false);
    }

    public static boolean isNight() {
        return getAlarmPrefs().getBoolean(isNightKey, false);
    }

    public static boolean isNoon() {
        return getAlarmPrefs().getBoolean(isNoonKey, false);
    }

    /**
     * A null entity resets every key to its default: all three slots off, times 09:00, 13:00 and
     * 19:00, and community on.
     */
    public static void saveAlarm(AlarmEntity alarmEntity) {
        PreferenceStore preferenceStore = getAlarmPrefs();
        if (alarmEntity == null) {
            preferenceStore.put(morningTimeKey, defaultMorningTime);
            preferenceStore.put(isMorningKey, false);
            preferenceStore.put(noonTimeKey, defaultNoonTime);
            preferenceStore.put(isNoonKey, false);
            preferenceStore.put(nightTimeKey, defaultNightTime);
            preferenceStore.put(isNightKey, false);
            preferenceStore.put(isCommunityKey, true);
        } else {
            // The entity's forum flag is stored under the community key, and its evening fields
            // are stored under the night keys.
            preferenceStore.put(isCommunityKey, alarmEntity.isForum());

            preferenceStore.put(isMorningKey, alarmEntity.isMorning());
            // TextUtils.isEmpty is true for both null and "", so either value is replaced by the
            // default; for example, an empty morning time is stored as "09:00".
            preferenceStore.put(morningTimeKey, !TextUtils.isEmpty(alarmEntity.getMorningTime()) ? alarmEntity.getMorningTime() : defaultMorningTime);

            preferenceStore.put(isNoonKey, alarmEntity.isNoon());
            preferenceStore.put(noonTimeKey, !TextUtils.isEmpty(alarmEntity.getNoonTime()) ? alarmEntity.getNoonTime() : defaultNoonTime);

            preferenceStore.put(isNightKey, alarmEntity.isEvening());
            preferenceStore.put(nightTimeKey, !TextUtils.isEmpty(alarmEntity.getEveningTime()) ? alarmEntity.getEveningTime() : defaultNightTime);
        }
    }
}
