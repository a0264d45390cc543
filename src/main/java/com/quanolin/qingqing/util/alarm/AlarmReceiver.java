/*
 * Receives the alarm broadcast for a daily reminder and shows a notification that opens
 * MainActivity. The reminder time comes from the "time" extra, except for three fixed ids, which
 * read their saved times from AlarmV3Utils. When the intent carries a non-zero intervalMillis, the
 * receiver first books the next alarm with the same intent. It then posts the notification only if
 * the clock is still inside the reminder's minute window. The notification's text depends on the
 * "gender" extra.
 */
package com.quanolin.qingqing.util.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.util.AlarmV3Utils;
import app.util.DateUtils;
import app.common.base.util.alarm.AlarmScheduler;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;

import java.util.Calendar;
import java.util.Date;

import logging.Logger;

/**
 * 每当闹钟设定的事件到了的时候。就会触发OnReceiver的类。类里面的onReceive方法
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";

    /**
     * Any exception, such as a missing or malformed "time" extra, ends the broadcast and is logged;
     * steps already done stay done.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String time;
        try {
            // A missing "gender" extra reads as 0, which takes the same description branch as 4.
            int gender = intent.getIntExtra("gender", 0);
            //采用intent，intent拿出数据时，默认值都为0。注意，需要与放是的数据类型相同
            int id = intent.getIntExtra("id", 0);
            time = intent.getStringExtra("time");
            //三个固定提醒的id使用各自保存的提醒时间
            switch (id) {
                case 273:
                    time = AlarmV3Utils.getMorningTime();
                    break;
                case 546:
                    time = AlarmV3Utils.getNoonTime();
                    break;
                case 819:
                    time = AlarmV3Utils.getNightTime();
                    break;
            }

            //获取当前时间
            Date date = Calendar.getInstance().getTime();
            // Both times are "HH:mm" strings split on ':'. A time without ':' throws here and ends
            // the broadcast in the catch block.
            String hourNow = DateUtils.format(date, "HH:mm");
            String[] hourArr = time.split(":");
            String[] hourNowArr = hourNow.split(":");
            String hour = hourArr[0];
            String minute = hourArr[1];
            String hourNowStr = hourNowArr[0];
            String minuteNow = hourNowArr[1];

            long intervalMillis = intent.getLongExtra("intervalMillis", 0);
            if (intervalMillis != 0) {
                /*
                 * 重新设定下次提醒时间
                 */
                Calendar newCalendar = Calendar.getInstance();
                // The next alarm is based on today's date at the reminder's hour and minute, with
                // seconds set to 0. Milliseconds keep the value from getInstance.
                int year = newCalendar.get(Calendar.YEAR);
                int month = newCalendar.get(Calendar.MONTH);
                int day = newCalendar.get(Calendar.DAY_OF_MONTH);
                newCalendar.set(year,
                        month,
                        day,
                        Integer.parseInt(hour),
                        Integer.parseInt(minute),
                        0);
                long nextTime = newCalendar.getTimeInMillis();
                // For example, a reminder at 08:30 with intervalMillis 86,400,000 is booked for
                // 08:30 tomorrow, whatever time this broadcast arrives.
                long triggerAtMillis = nextTime + intervalMillis;
                // The received intent is reused, so id, time, gender and intervalMillis carry over
                // to the next alarm.
                Intent _intent = intent;
                AlarmScheduler.setAlarm(
                        context,
                        triggerAtMillis,
                        _intent);

            }
            Logger.d("-->Alarm: %s", time);
            Logger.d("-->hourNow: %s", hourNow);
            // The hours are compared as strings, so both must use the same zero-padding. For
            // example, with an alarm at 08:30, a notification appears at 08:25 but not at 08:31 or
            // 07:59.
            if (hour.equals(hourNowStr)) {
                if (Integer.parseInt(minuteNow) <= Integer.parseInt(minute)) {

                    // The reminder id is also the channel id, so each reminder gets its own
                    // channel on Android 8 and later.
                    String notifyId = id + "";
                    Intent intentHome = new Intent(context, MainActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentHome, PendingIntent.FLAG_IMMUTABLE);

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    String channelName = context.getResources().getString(R.string.localNotificationTitle);
                    String channelDescription;
                    if (gender != 0 && gender != 4) {
                        channelDescription = context.getResources().getString(R.string.localNotificationFemalDes);
                    } else {
                        channelDescription = context.getResources().getString(R.string.localNotificationMenDes);
                    }

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notifyId);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // On API 26 and later a channel must exist before a notification posted to
                        // it appears; creating one that already exists does not make a duplicate.
                        NotificationChannel notificationChannel = new NotificationChannel(notifyId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationChannel.setDescription(channelDescription);
                        notificationChannel.enableLights(true);
                        notificationChannel.enableVibration(true);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    Notification notification = builder.setContentTitle(channelName)
                            .setContentText(channelDescription)
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setAutoCancel(true)

                            .build();


                    // The builder is built again with BigTextStyle so the full description shows
                    // when expanded; this second build replaces the first notification object.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        notification = builder.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(channelDescription)
                                .setBigContentTitle(channelName))
                                .build();


                    }
                    // The notification id is id + 1, so a reminder that fires again replaces its
                    // earlier notification.
                    notificationManager.notify(id + 1, notification);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to handle alarm broadcast", e);
        }
    }
}
