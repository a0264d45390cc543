/*
 * Tests the trend tab, TrendActivity and the two history screens against the local ApiServer. Each
 * test runs on a fresh account whose first profile is marked active and written into an emptied
 * Realm. weigh posts minimal reports, with weight and fat only, at a chosen local time, and
 * reportCount asks the server how many are left. settle, touch, row, tapAgain and confirm drive
 * the UI by advancing the main looper and dispatching events. The tests check chart points and
 * labels, paging of older data, deletions that must reach the server before the lists change, and
 * the report screen a history row opens.
 */
package com.quanolin.qingqing.trend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.community.ui.TrendChartFragment;
import app.model.UserInfo;
import app.util.UserHelper;
import body.EmailRegisterBody;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.trend.TrendActivity;
import com.quanolin.qingqing.activity.trend.TrendHistoryActivity;
import com.quanolin.qingqing.activity.trend.TrendHistoryAllActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The trend screens against the local server: reports are uploaded, then shown as trends and histories. */
@RunWith(RobolectricTestRunner.class)
public class TrendTest {
    private ServiceApi api;
    private ProfileEntity profile;

    @Before
    public void signIn() {
        // Unlike ReportTestBase, the profile is not updated; it is marked active, and the
        // logged-in and manual-tip flags are set before any screen opens.
        System.setProperty("api.base.url", ApiServer.start());
        api = App.getInstance().getAppComponent().provideServiceApi();
        EmailRegisterBody account = new EmailRegisterBody();
        account.setEmail("trend" + System.nanoTime() + "@example.com");
        account.setPassword("secret1");
        UserInfo user = api.userRegisterWithEmail(account).blockingFirst().getData();
        UserHelper.saveUserInfo(user);
        UserHelper.setLoggedIn();
        UserHelper.setNeedShowManualTip(false);
        profile = api.getUserInfo().blockingFirst().getData().getProfiles().get(0);
        profile.setActive(true);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // deleteAll clears whatever an earlier test left in Realm, so only this account's
            // profile is stored.
            r.deleteAll();
            r.copyToRealmOrUpdate(profile);
        });
        realm.close();
    }

    @After
    public void stopServer() {
        // No controllers are kept here, so launched activities are left alive and only the server
        // is stopped.
        ApiServer.stop();
    }

    private <A extends Activity> A launch(Class<A> type, Intent intent) {
        // The caller's intent is used as is, so it must name the activity itself.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Uploads a report of the given weight (fat 20 %) measured at 8:00 daysAgo days ago. */
    private void weigh(int daysAgo, double weight) {
        // 8:00 local time puts each report on its calendar day whatever hour the test runs.
        weigh(LocalDate.now().minusDays(daysAgo).atTime(8, 0), weight, "");
    }

    private void weigh(LocalDateTime at, double weight, String scaleType) {
        JsonObject data = new JsonObject();
        data.addProperty("weight", weight);
        data.addProperty("ratioOfFat", 20);
        JsonObject body = new JsonObject();
        // created_ts is epoch seconds of the given local time in the JVM's default zone.
        body.addProperty("created_ts", at.atZone(ZoneId.systemDefault()).toEpochSecond());
        body.add("data", data);
        // Ordinary reports send an empty scale type; the card test sends "12" for one report only.
        body.addProperty("sub_device_type", scaleType);
        // blockingFirst waits for the server, so reports are stored in the order weigh is called.
        api.reportParseData(profile.getId(), body).blockingFirst();
    }

    private int reportCount() {
        // One page of up to 100 reports is fetched, but the total is read rather than the page
        // size.
        return api.getTrendAllHistories(profile.getId(), 1, 100).blockingFirst().getData().getTotal();
    }

    /** Runs the main looper (with the clock) until done holds, for at most 10 s of real time. */
    private static void settle(BooleanSupplier done) {
        // Up to 500 rounds of 100 ms looper time and 20 ms real sleep, so at most 10 s of real
        // sleep. Unlike ReportTestBase.waitFor, this does not fail when done never holds; the
        // caller's next assertion does.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A further second of looper time runs after done holds, so callbacks queued right behind
        // the awaited change also run; settle(() -> true) is therefore a plain one-second idle.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<Entry> points(LineChart chart) {
        // Only the first data set of the chart is read.
        return chart.getLineData().getDataSetByIndex(0).getValues();
    }

    /** A finger on the chart at the point (x, y), dragged by dx pixels when dx is not 0. */
    private static void touch(LineChart chart, float x, float y, float dx) {
        Person.assertUsable(chart);
        float[] px = {x, y};
        // pointValuesToPixel turns the chart values (x, y) in place into screen pixels on the left
        // axis, so callers aim at a point by its data values.
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(px);
        // All events share the down time t; moves are stamped t+1 to t+40 and the up t+50.
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px[0], px[1], 0));
        // A drag is split into 40 equal moves, so dx 3000 advances 75 px per event.
        for (int i = 1; i <= 40 && dx != 0; i++) {
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, px[0] + dx * i / 40, px[1], 0));
        }
        // The up lands where the drag ended; with dx 0 it lands on the down point, which makes a
        // tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px[0] + dx, px[1], 0));
    }

    /** The view of the given id in the list's row at the adapter position. */
    private static View row(RecyclerView list, int position, int id) {
        // Scrolling first lays the row out, since findViewHolderForAdapterPosition gives null for
        // rows that are not laid out.
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // id 0 asks for the whole row view.
        return id == 0 ? row : row.findViewById(id);
    }

    /** Taps a view tapped before, once its 800 ms click throttle has passed. */
    private static void tapAgain(View view) {
        try {
            // 850 ms leaves a margin of 50 ms over the 800 ms throttle.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Person.click(view);
        settle(() -> true);
    }

    private static void confirm() {
        settle(() -> true);
        // The latest dialog is the confirmation opened by the preceding tap, and its positive
        // button accepts it.
        Person.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void trendTabDrawsDaysAndWeeksWithDateLabelsAndOpensADaysHistory() {
        // 70, 71 and 72 kg two days ago, yesterday and today.
        weigh(2, 70);
        weigh(1, 71);
        weigh(0, 72);
        MainActivity main = launch(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
        Person.click(main.findViewById(R.id.tab_trend));
        TrendChartFragment tab = main.findFragment(TrendChartFragment.class);
        settle(() -> tab.weightChart.getLineData() != null);
        List<Entry> days = points(tab.weightChart);
        // One point per day, oldest first, from 70 to 72.
        assertEquals(3, days.size());
        assertEquals(70f, days.get(0).getY(), 0.01f);
        assertEquals(72f, days.get(2).getY(), 0.01f);
        // The newest point sits at x 0 and is labelled with its day.
        String today = new SimpleDateFormat(tab.getString(R.string.mm_nd_pattern)).format(new java.util.Date());
        assertEquals(today, tab.weightChart.getXAxis().getValueFormatter().getFormattedValue(0f, tab.weightChart.getXAxis()));

        Person.click(tab.weekTab);
        settle(() -> tab.modulesAdapter.hasData("week"));
        // The week point is the mean of the uploads that fall in the current week, which starts on
        // Monday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        double sum = 0;
        int n = 0;
        // Weight 72 - d was uploaded d days ago, and days before this Monday are skipped. On a
        // Monday only 72 counts, on a Tuesday (72 + 71) / 2 = 71.5, and from Wednesday on (72 + 71
        // + 70) / 3 = 71.
        for (int d = 0; d <= 2; d++) {
            if (!LocalDate.now().minusDays(d).isBefore(monday)) {
                sum += 72 - d;
                n++;
            }
        }
        List<Entry> weeks = points(tab.weightChart);
        // The last week point is the current week.
        assertEquals(sum / n, weeks.get(weeks.size() - 1).getY(), 0.01);

        Person.click(tab.dayTab);
        settle(() -> true);
        // Back on days, a tap on the point at x 0 and 72 kg, today's, opens that day's history.
        touch(tab.weightChart, 0, 72, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TrendHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LocalDate.now().toString(), next.getStringExtra(TrendHistoryActivity.EXTRA_START_DATE));
    }

    @Test
    public void trendActivityPagesOlderDaysInWhenPulledPastTheStart() {
        for (int d = 11; d >= 0; d--) {
            weigh(d, 80 - d);
        }
        TrendActivity activity = launch(TrendActivity.class,
                new Intent(App.getInstance(), TrendActivity.class).putExtra(TrendActivity.EXTRA_PROFILE, profile));
        settle(() -> activity.chart.getLineData() != null);
        // Only 10 of the 12 days are loaded at first.
        assertEquals(10, points(activity.chart).size());

        // The finger goes down on the oldest loaded point (x -9, weight 80 - 9 = 71) and drags
        // 3000 px right, pulling past the chart's start.
        touch(activity.chart, -9, 71, 3000);
        settle(() -> points(activity.chart).size() > 10);
        List<Entry> all = points(activity.chart);
        // The pull loads the remaining two days: 12 points, the oldest at x -11 with 80 - 11 = 69
        // kg.
        assertEquals(12, all.size());
        assertEquals(-11f, all.get(0).getX(), 0f);
        assertEquals(69f, all.get(0).getY(), 0.01f);

        Person.click(activity.editButton);
        assertEquals(TrendHistoryAllActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyOfAPeriodListsEachDaysReportsDeletesAndOpensThem() {
        weigh(1, 70);
        weigh(0, 71);
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        TrendHistoryActivity activity = launch(TrendHistoryActivity.class, new Intent(App.getInstance(), TrendHistoryActivity.class)
                .putExtra(TrendHistoryActivity.EXTRA_PROFILE, profile)
                .putExtra(TrendHistoryActivity.EXTRA_START_DATE, yesterday)
                .putExtra(TrendHistoryActivity.EXTRA_END_DATE, today));
        // Both days' headers and reports make 4 rows.
        settle(() -> activity.adapter.getItemCount() == 4);
        // Sections are keyed by date, newest first.
        assertEquals(List.of(today, yesterday), List.copyOf(activity.adapter.getSections().keySet()));

        // rows: 0 today's header, 1 its report, 2 yesterday's header, 3 its report
        Person.click(activity.editButton);
        settle(() -> true);
        // In edit mode, the box in row 3, yesterday's report, is tapped and the dialog confirmed.
        Person.click(row(activity.recyclerView, 3, R.id.fragment_report_group_expand_box));
        confirm();
        // The lists are checked only once the server is down to one report, so the deletion has
        // gone through first.
        settle(() -> reportCount() == 1);
        assertEquals(List.of(today), List.copyOf(activity.adapter.getSections().keySet()));
        // Yesterday's whole section is gone, leaving 2 rows: today's header and its report.
        assertEquals(2, activity.adapter.getItemCount());

        // The edit button was tapped before, so tapAgain waits out the throttle before toggling it
        // again ahead of the row tap.
        tapAgain(activity.editButton);
        // Row 1 is today's report, and id 0 taps the whole row.
        Person.click(row(activity.recyclerView, 1, 0));
        // peekNextStartedActivity leaves the intent queued for the get below.
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardReusedForAnotherScalesReportJudgesItsWeightByThatScale() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Twenty reports a minute apart from 8:00 yesterday; only the 8:00 one carries scale type
        // "12", and as the oldest it becomes the last card.
        for (int m = 0; m < 20; m++) {
            weigh(yesterday.atTime(8, m), 60, m == 0 ? "12" : "");
        }
        TrendHistoryAllActivity all = launch(TrendHistoryAllActivity.class,
                new Intent(App.getInstance(), TrendHistoryAllActivity.class).putExtra(TrendHistoryAllActivity.EXTRA_PROFILE, profile));
        settle(() -> all.adapter.getData().size() == 20);
        // Scrolling through 19 rows first makes the list reuse cards bound to other reports, and
        // the last card must still take its status text from scale 12's set.
        assertTrue(scale12WeightTexts().contains(weightStatusScrolledTo(all.recyclerView, 19)));

        // rows: the day's header, then its reports
        TrendHistoryActivity period = launch(TrendHistoryActivity.class, new Intent(App.getInstance(), TrendHistoryActivity.class)
                .putExtra(TrendHistoryActivity.EXTRA_PROFILE, profile)
                .putExtra(TrendHistoryActivity.EXTRA_START_DATE, yesterday.toString())
                .putExtra(TrendHistoryActivity.EXTRA_END_DATE, yesterday.toString()));
        // 21 rows: the day's header plus 20 reports, with the scale-12 report at position 20.
        settle(() -> period.adapter.getItemCount() == 21);
        assertTrue(scale12WeightTexts().contains(weightStatusScrolledTo(period.recyclerView, 20)));
    }

    private static List<String> scale12WeightTexts() {
        // The card's status text must be one of the strings in array_29.
        return List.of(App.getInstance().getResources().getStringArray(R.array.array_29));
    }

    /** Scrolls row by row, so rows scrolled off are reused, to the report card at last; its weight's judgement. */
    private static String weightStatusScrolledTo(RecyclerView list, int last) {
        // Each row is brought on screen in turn, so the list recycles views as it goes.
        for (int i = 0; i < last; i++) {
            row(list, i, 0);
        }
        RecyclerView values = (RecyclerView) row(list, last, R.id.fragment_report_group_child);
        // The card's nested list fills after binding; its first row holds the weight, whose status
        // text is returned.
        settle(() -> values.getChildCount() > 0);
        return ((TextView) values.getChildAt(0).findViewById(R.id.fragment_item_report_status)).getText().toString();
    }

    @Test
    public void allHistoryPagesTwentyReportsAtATimeDeletesAndOpensThem() {
        // 25 days, weight 50 + d, from 74 kg 24 days ago down to 50 today.
        for (int d = 24; d >= 0; d--) {
            weigh(d, 50 + d);
        }
        TrendHistoryAllActivity activity = launch(TrendHistoryAllActivity.class,
                new Intent(App.getInstance(), TrendHistoryAllActivity.class).putExtra(TrendHistoryAllActivity.EXTRA_PROFILE, profile));
        // The first page holds 20 reports.
        settle(() -> activity.adapter.getData().size() == 20);
        // Scrolling to the last row loads the second page, 5 more for 25 in all.
        activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        settle(() -> activity.adapter.getData().size() == 25);
        // Newest first: the first item is today's 8:00 report.
        assertEquals(Long.valueOf(LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond()),
                activity.adapter.getData().get(0).getCreatedTs());

        Person.click(activity.editButton);
        settle(() -> true);
        // Row 0, today's report, is deleted in edit mode.
        Person.click(row(activity.recyclerView, 0, R.id.fragment_report_group_expand_box));
        confirm();
        // The server must be down to 24 reports before the list size is checked.
        settle(() -> reportCount() == 24);
        assertEquals(24, activity.adapter.getData().size());

        tapAgain(activity.editButton);
        Person.click(row(activity.recyclerView, 0, 0));
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
