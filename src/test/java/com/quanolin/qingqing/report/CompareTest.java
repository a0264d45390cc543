/*
 * Exercises the compare screen and the home screen's report date with reports uploaded through
 * ReportTestBase. The first test uploads weighings 5, 3 and 0 days ago and opens CompareActivity
 * on the newest. It checks the default pair, then picks the day 5 days ago in the calendar dialog
 * and checks the recomputed count and change. The second test sets the default time zone to UTC
 * while a late-evening weighing is uploaded and the main screen opens. It restores the original
 * zone in finally.
 */
package com.quanolin.qingqing.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import app.community.ui.HomeFragment;
import app.util.UserHelper;

import com.haibin.calendarview.CalendarView;
import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.weighing.CompareActivity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import io.realm.Realm;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Comparing the last two weighing days, then another day picked in the calendar. */
@RunWith(RobolectricTestRunner.class)
public class CompareTest extends ReportTestBase {

    @Test
    public void lastTwoDaysAreComparedAndADayCanBePicked() {
        // Weights 74, 72 and 70 kg at 5, 3 and 0 days ago; the asserted changes are differences of
        // these.
        upload(5, 22, 74, 25);
        upload(3, 22, 72, 24);
        ReportEntity report = upload(0, 22, 70, 22);
        CompareActivity a = launch(CompareActivity.class, new Intent()
                .putExtra(CompareActivity.EXTRA_PROFILE, profile).putExtra(CompareActivity.EXTRA_REPORT, report));
        // reportData is filled by the screen's own server call, so the checks wait for it rather
        // than settling a fixed time.
        waitFor(() -> a.reportData != null, 5);
        // Day A is the earlier day: 2 kg lost since then.
        assertEquals(day(-3), a.dayAText.getText().toString());
        assertEquals(day(0), a.dayBText.getText().toString());
        Person.assertUsable(a.weightChangeText);
        // The day count is the gap between the two dates: 0 - (-3) = 3.
        assertEquals("3", a.dayCountText.getText().toString());
        assertEquals("2", a.weightChangeText.getText().toString());
        assertEquals(a.getString(R.string.report_change_weight), a.weightChangeLabel.getText().toString());
        assertTrue(a.adapter.getItemCount() >= 5);

        Person.click(a.dayAPicker);
        settle(1);
        Dialog picker = ShadowDialog.getLatestDialog();
        CalendarView calendar = picker.findViewById(R.id.calendar_view);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -5);
        // Calendar.MONTH counts from 0 while scrollToCalendar is given month + 1, so the calendar
        // lands on the same date 5 days back.
        calendar.scrollToCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
        // The day scrolled to is one of the uploaded weighing days; confirming waits until the
        // selected day has a scheme attached.
        waitFor(() -> calendar.getSelectedCalendar().getScheme() != null, 5);
        Person.click(picker.findViewById(R.id.complete_btn));
        // The screen reloads asynchronously, and a count of 5, that is 0 - (-5), shows that day A
        // has moved.
        waitFor(() -> "5".equals(a.dayCountText.getText().toString()), 5);
        assertEquals(day(-5), a.dayAText.getText().toString());
        // 74 - 70 = 4 kg lost between the new day A and today.
        assertEquals("4", a.weightChangeText.getText().toString());
    }

    /** The day that many days from today, as the screen writes it. */
    private static String day(int days) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form that the date texts are compared
        // against.
        return LocalDate.now().plusDays(days).toString();
    }

    @Test
    public void homeShowsTheLastWeighingsOwnDay() {
        // At 20:00 in the device's zone (UTC) it is already the next day in China.
        TimeZone device = TimeZone.getDefault();
        // The device zone is saved first and restored in finally, so a failing assertion cannot
        // leave UTC set for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            LocalDate yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1);
            // The time of day is fixed through uploadAt with an explicit timestamp, since upload
            // only offsets the current time by whole days.
            uploadAt(yesterday.atTime(20, 0).toEpochSecond(ZoneOffset.UTC), 22, 72, 24);
            upload(0, 22, 70, 22);
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(profile));
            realm.close();
            UserHelper.setFullInfoDone();
            UserHelper.setNeedShowManualTip(false);
            MainActivity main = launch(MainActivity.class, new Intent());
            assertEquals(yesterday.toString(), main.findFragment(HomeFragment.class).reportDate.getText().toString());
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
