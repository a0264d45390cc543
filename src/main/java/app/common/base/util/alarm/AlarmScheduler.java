package app.common.base.util.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quanolin.qingqing.util.alarm.AlarmReceiver;

import java.util.Calendar;

/**
 * Sets the AlarmManager alarms behind the daily weigh-in reminders. Each reminder is keyed by its
 * id (the intent's "id" extra); AlarmReceiver shows the notification and sets the next day's alarm.
 */
public final class AlarmScheduler {
    private AlarmScheduler() {
    }

    /** Wakes AlarmReceiver with this intent at the given wall-clock time, replacing the same id's alarm. */
    public static void setAlarm(Context context, long triggerAtMillis, Intent intent) {
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pending(context, intent));
    }

    /**
     * Turns reminder {@code id} on at the next "HH:mm" (daily from then on), or off. The gender
     * picks the notification text.
     */
    public static void schedule(Context context, int id, String time, int gender, boolean enabled) {
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra("id", id).putExtra("time", time)
                .putExtra("gender", gender).putExtra("intervalMillis", AlarmManager.INTERVAL_DAY);
        if (!enabled) {
            alarmManager(context).cancel(pending(context, intent));
            return;
        }
        String[] hourMinute = time.split(":");
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
        next.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        setAlarm(context, next.getTimeInMillis(), intent);
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pending(Context context, Intent intent) {
        return PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
