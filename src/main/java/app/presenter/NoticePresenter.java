/*
 * Manages three daily reminder slots, morning, noon and night, for the notice screen.
 * scheduleNotice creates, moves or removes a repeating event in a local device calendar through
 * the Calendar content provider, and records the slot's time and event id through AlarmV3Utils. It
 * then sets or cancels a local alarm through AlarmScheduler and finally posts the setting to the
 * server. The calendar account is found or created on demand, and the active profile's gender,
 * read from Realm, picks the event description and is passed to the alarm scheduler.
 * Content-resolver calls run on the caller's thread and need calendar permissions already granted.
 */
package app.presenter;

import logging.Logger;


import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import app.util.AlarmUtils;
import app.util.AlarmV3Utils;
import app.common.base.util.alarm.AlarmScheduler;

import body.NoticeBody;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.mine.NoticeActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.user.AlarmEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import presenter.ActivityPresenter;

import rx.ResponseObserver;
import rx.RxSchedulers;

import response.ApiResponse;

public class NoticePresenter extends ActivityPresenter<NoticeActivity> {
    public ServiceApi api;
    public final Realm realm;
    /**
     * Request ids for the morning, noon and night local alarms, so the three slots are scheduled
     * under separate ids.
     */
    public static final int NOTICE_ID_A = 273;
    public static final int NOTICE_ID_B = 546;
    public static final int NOTICE_ID_C = 819;
    /**
     * The calendar is identified by name, type and owner together: insertCalendar writes them and
     * queryCalendarId matches all three. Changing any one means the old calendar is no longer
     * found, and a second one is created.
     */
    public static final String CALENDAR_NAME = "Scale Up";
    public static final String ACCOUNT_TYPE = "LOCAL";
    public static final String CALENDAR_OWNER = "Scale Up";

    public static final String[] CALENDAR_PROJECTION = new String[]{
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT
    };

    @Inject
    public NoticePresenter(ServiceApi api) {
        this.api = api;
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Creates the local calendar and returns its new row id, or -1 when the provider returns no
     * URI. The URI carries the sync-adapter flag with account name and type, which the Calendar
     * provider requires for writes to the Calendars table.
     */
    public final long insertCalendar() {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, view.getResources().getColor(R.color.deep_yellow));
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_OWNER);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();

        Uri result = view.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Looks the calendar up first and creates it only when absent, then queries again rather than
     * using insertCalendar's id. A non-negative result therefore always comes from a matching
     * query, and -1 means both lookup and creation failed.
     */
    public int getCalendarId() {
        int id = queryCalendarId();
        if (id >= 0) {
            return id;
        }

        if (insertCalendar() >= 0) {
            return queryCalendarId();
        }

        //创建日历账号失败
        return -1;
    }

    /**
     * Returns the _ID of the first calendar matching name, type and owner, or -1 when there is no
     * cursor or no row. The Range lint is suppressed because getColumnIndex may return -1 for a
     * missing column.
     */
    @SuppressLint("Range")
    public final int queryCalendarId() {
        Cursor cursor = view.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                CALENDAR_PROJECTION,
                "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?) AND (" + CalendarContract.Calendars.OWNER_ACCOUNT + " = ?))",
                new String[]{CALENDAR_NAME, ACCOUNT_TYPE, CALENDAR_OWNER},
                null);

        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the calendar event id saved for the slot, not a time, and scheduleNotice hands it to
     * syncEvent. Any other type gives -1, which syncEvent treats as no existing event.
     */
    public final long getTimeMillis(String type) {
        switch (type) {
            case "morning":
                return AlarmV3Utils.getMorningId();
            case "noon":
                return AlarmV3Utils.getNoonId();

            case "night":
                return AlarmV3Utils.getNightId();

        }
        return -1;
    }

    /**
     * Adds a daily one-hour event at the given HH:mm with three alert reminders. Returns the new
     * event id, or -1 when no calendar is available or the event insert fails.
     */
    public final long insertEvent(String time) {
        int calId = getCalendarId();

        if (calId < 0) {
            return -1;
        }

        int gender = getActiveProfile().getGender();
        // For "07:30" the split gives hour 7 and minute 30, so the start is today at 07:30.
        // Seconds and milliseconds keep the current time's values because only hour and minute are
        // set.
        String[] hourMinute = time.split(":");
        final int hour = Integer.parseInt(hourMinute[0]);
        final int minute = Integer.parseInt(hourMinute[1]);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        long startMillis = calendar.getTime().getTime();
        final String title = getEventTitle();

        //添加事件
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        // A gender of 0 selects V1_354; any other value selects V1_353.
        event.put(CalendarContract.Events.DESCRIPTION, gender == 0 ? view.getString(R.string.V1_354) : view.getString(R.string.V1_353));
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // A recurring event is given DURATION instead of DTEND, and FREQ=DAILY repeats it every
        // day from the start.
        event.put(CalendarContract.Events.DURATION, "PT1H");
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        Uri event_uri1 = view.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);

        if (event_uri1 == null) {
            return -1;
        }
        // Get the event ID that is the last element in the Uri
        long eventID = ContentUris.parseId(event_uri1);

        Logger.d("添加事件 %s", eventID);

        // The reminders fire 0, 5 and 10 minutes before the start, so a 07:30 event alerts at
        // 07:20, 07:25 and 07:30. A failed reminder insert is only logged, and the event id is
        // still returned.
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
        reminders.put(CalendarContract.Reminders.MINUTES, 0);
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri1 = view.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
        Logger.d("添加提醒 %s", uri1 != null);

        ContentValues reminders1 = new ContentValues();
        reminders1.put(CalendarContract.Reminders.EVENT_ID, eventID);
        reminders1.put(CalendarContract.Reminders.MINUTES, 5);
        reminders1.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri2 = view.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders1);
        Logger.d("添加提醒 %s", uri2 != null);

        ContentValues reminders2 = new ContentValues();
        reminders2.put(CalendarContract.Reminders.EVENT_ID, eventID);
        reminders2.put(CalendarContract.Reminders.MINUTES, 10);
        reminders2.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri3 = view.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders2);
        Logger.d("添加提醒 %s", uri3 != null);
        return eventID;
    }

    /**
     * Brings the calendar in line with one slot's switch. With no saved id (-1), checked inserts a
     * new event and unchecked does nothing. With a saved id, unchecked deletes the event if it is
     * present; checked moves an existing event and keeps its id, or inserts a new event if it is
     * gone. The result is the id to store, or -1 when the slot has no event.
     */
    public final long syncEvent(long eventId, String time, boolean checked) {
        if (eventId == -1) {
            return checked ? insertEvent(time) : -1;
        }

        if (!checked) {
            //检索当前是否存在事件，如存在删除事件
            if (eventExists(eventId)) {
                deleteEvent(eventId);
            }

            return -1;
        }

        if (eventExists(eventId)) {
            updateEvent(eventId, time);

            return eventId;
        }

        return insertEvent(time);
    }

    /**
     * Deletes by appending the id to the events URI; an event that no longer exists simply deletes
     * zero rows.
     */
    public final void deleteEvent(long eventId) {
        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        int rows = view.getContentResolver().delete(deleteUri, null, null);
        Logger.d("Rows deleted: %d", rows);
    }

    /**
     * Only DTSTART changes, parsed as in insertEvent and applied to today, so the daily rule,
     * duration and reminders stay as they were.
     */
    public final void updateEvent(long eventId, String time) {
        ContentResolver cr = view.getContentResolver();
        ContentValues values = new ContentValues();

        String[] hourMinute = time.split(":");
        final int hour = Integer.parseInt(hourMinute[0]);
        final int minute = Integer.parseInt(hourMinute[1]);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        values.put(CalendarContract.Events.DTSTART, calendar.getTime().getTime());

        Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        int rows = cr.update(updateUri, values, null, null);
        Logger.d("Rows updated: %d", rows);

    }

    public final String getEventTitle() {
        return view.getString(R.string.V2_early_morning_weigh_reminder);
    }

    /**
     * A null cursor and an empty result both count as the event being gone, for example after it
     * was deleted in a calendar app.
     */
    public final boolean eventExists(long eventId) {
        final String[] EVENT_COLUMNS = new String[]{
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE
        };

        final String selection = "((" + CalendarContract.Events._ID + " = ?))";
        final String[] selectionArgs = new String[]{
                String.valueOf(eventId)
        };


        Cursor cursor = view.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                EVENT_COLUMNS,
                selection,
                selectionArgs,
                null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }

        try {
            int count = cursor.getCount();
            if (count > 0) {
                return true;
            }
        } finally {
            cursor.close();
        }

        return false;
    }

    /**
     * Returns a detached copy of the first active profile, or null when none is active, so callers
     * can read it without touching the presenter's Realm.
     */
    public ProfileEntity getActiveProfile() {
        RealmResults<ProfileEntity> profileResults = realm.where(ProfileEntity.class)
                .equalTo("active", true)
                .findAll();

        if (profileResults == null) {
            Logger.d("没有找到 profile");
            return null;
        }
        if (!profileResults.isEmpty()) {
            ProfileEntity item = profileResults.first();
            return realm.copyFromRealm(item);
        }

        return null;
    }


    /**
     * Calendar sync runs first so that the id it returns (new, kept or -1) is the one saved for
     * the slot. A type other than the three slots saves no time or id and goes on to setNotice.
     * The local steps stay in place even if the server request fails.
     */
    public void scheduleNotice(String noticeType, String noticeTime, boolean isChecked) {

        //1.先将时间保存到日历
        long eventId = syncEvent(getTimeMillis(noticeType), noticeTime, isChecked);

        //2.记录最新的ID
        switch (noticeType) {
            case "morning":
                AlarmV3Utils.setMorningTime(noticeTime);
                AlarmV3Utils.setMorningId(eventId);
                scheduleReminder(NOTICE_ID_A, noticeTime, isChecked);
                break;

            case "noon":
                AlarmV3Utils.setNoonTime(noticeTime);
                AlarmV3Utils.setNoonId(eventId);
                scheduleReminder(NOTICE_ID_B, noticeTime, isChecked);
                break;

            case "night":
                AlarmV3Utils.setNightTime(noticeTime);
                AlarmV3Utils.setNightId(eventId);
                scheduleReminder(NOTICE_ID_C, noticeTime, isChecked);
                break;
        }

        //3.保存到服务器
        setNotice(noticeType, noticeTime, isChecked);

    }

    /** Sets or cancels the app's own daily alarm for a reminder; AlarmReceiver posts its notification. */
    private void scheduleReminder(int id, String time, boolean on) {
        // Without an active profile, gender 0 is passed on.
        ProfileEntity active = getActiveProfile();
        AlarmScheduler.schedule(view, id, time, active == null ? 0 : active.getGender(), on);
    }

    /**
     * The body carries only the changed slot plus the device's UTC offset from the "Z" pattern,
     * for example +0800 at UTC+8. Any other type toggles the community flag and clears the time
     * zone.
     */
    public void setNotice(String noticeType, String noticeTime, boolean isChecked) {
        NoticeBody body = new NoticeBody();
        SimpleDateFormat format = new SimpleDateFormat("Z", Locale.CHINA);
        body.setTimeZone(format.format(new Date()));
        switch (noticeType) {
            case "morning":
                body.setMorningEnabled(isChecked);
                body.setMorningTime(noticeTime);
                break;

            case "noon":
                body.setNoonEnabled(isChecked);
                body.setNoonTime(noticeTime);
                break;

            case "night":
                body.setNightEnabled(isChecked);
                body.setNightTime(noticeTime);
                break;

            default:
                body.setCommunityEnabled(isChecked);
                body.setTimeZone(null);
                break;
        }


        // On success the returned alarm settings go to both the view and AlarmUtils. On error the
        // view gets back the slot and the requested state.
        api.setNotice(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<AlarmEntity>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<AlarmEntity> data) {
                        AlarmEntity alarmEntity = data.getData();
                        view.onAlarmLoaded(alarmEntity);
                        AlarmUtils.saveAlarm(alarmEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.setSwitchChecked(noticeType, isChecked);
                    }
                });
    }


}
