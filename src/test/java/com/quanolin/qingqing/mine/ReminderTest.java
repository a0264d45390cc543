/*
 * Replaces the device calendar with FakeCalendar and grants the calendar permissions before the
 * Mine tab opens, then turns on the morning reminder on the notice screen. It checks the stored
 * flag and time and the alarm scheduled in AlarmManager, including its receiver and id extra. It
 * then calls AlarmReceiver directly with the current time and checks that the posted notification
 * opens MainActivity.
 */
package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import app.community.ui.MineFragment;
import app.util.AlarmUtils;
import app.util.AlarmV3Utils;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.mine.NoticeActivity;
import com.quanolin.qingqing.util.alarm.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** A morning reminder: sent to the server, stored, an alarm set, and its notification opens the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class ReminderTest extends MineTestBase {

    /** The device calendar: each insert gets the next id; a query lists the calendars inserted. */
    public static class FakeCalendar extends ContentProvider {
        /**
         * The id handed to the next insert on any URI; it starts at 1 and grows by one per insert.
         */
        private long next = 1;
        /**
         * A single cursor kept for the provider's lifetime, which calendar inserts append to and
         * calendar queries return.
         */
        private final MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.OWNER_ACCOUNT});

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Paths ending in "calendars" get the shared cursor; any other path gets a new empty
            // cursor with only an "_id" column.
            return uri.getPath().endsWith("calendars") ? calendars : new MatrixCursor(new String[]{"_id"});
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().endsWith("calendars")) {
                // Only calendar inserts add a row, and they use the current next as the row's id
                // so it matches the returned URI.
                calendars.addRow(new Object[]{next, "Scale Up", "Scale Up", "Scale Up"});
            }
            // The query is dropped from the URI before the id is appended, and next is incremented
            // after use: the first insert returns id 1, the second id 2.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), next++);
        }
        /**
         * The remaining operations report no type and zero changed rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void morningReminderSetsAnAlarmWhoseNotificationOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registered under CalendarContract.AUTHORITY, so calendar calls made by the screen reach
        // FakeCalendar.
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
        MineFragment mine = openMineTab();
        NoticeActivity activity = tapToOpen(mine.getActivity(), mine.noticeLayout);
        Person.click(activity.morningSwitch);
        settle(2);
        assertTrue(AlarmUtils.isMorning());
        // The time the screen holds must equal the stored morning time.
        assertEquals(activity.mMorningTime, AlarmV3Utils.getMorningTime());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm's PendingIntent is unwrapped to the intent it would deliver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(273, fired.getIntExtra("id", 0));

        // The current minute in HH:mm form is passed as "time", so the receiver is handed a time
        // equal to now.
        String now = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        // A copy of the scheduled intent is used, with "time" added and "id" replaced by 1.
        new AlarmReceiver().onReceive(app, new Intent(fired).putExtra("time", now).putExtra("id", 1));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 2, not the id 1 passed in.
        Notification shown = shadowOf(nm).getNotification(2);
        assertNotNull(shown);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
