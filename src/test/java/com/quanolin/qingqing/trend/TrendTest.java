package com.quanolin.qingqing.trend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import app.community.ui.TrendChartFragment;
import app.model.UserInfo;
import app.report.ui.ReportGroupAdapter;
import app.util.UserHelper;
import body.EmailRegisterBody;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.quanolin.qingqing.activity.trend.TrendActivity;
import com.quanolin.qingqing.activity.trend.TrendHistoryActivity;
import com.quanolin.qingqing.activity.trend.TrendHistoryAllActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import io.realm.Realm;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportActivity;

import model2.ReportRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The trend screens against the local server: reports are uploaded, then shown as trends and histories. */
@RunWith(RobolectricTestRunner.class)
public class TrendTest {
    private ServiceApi api;
    private ProfileEntity profile;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    /** Hosts the Trend tab the way MainActivity does. */
    public static class Host extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
            loadRootFragment(container.getId(), TrendChartFragment.newInstance());
        }
    }

    @Before
    public void signIn() {
        System.setProperty("api.base.url", ApiServer.start());
        api = App.getInstance().getAppComponent().provideServiceApi();
        EmailRegisterBody account = new EmailRegisterBody();
        account.setEmail("trend" + System.nanoTime() + "@example.com");
        account.setPassword("secret1");
        UserInfo user = api.userRegisterWithEmail(account).blockingFirst().getData();
        UserHelper.saveUserInfo(user);
        profile = api.getUserInfo().blockingFirst().getData().getProfiles().get(0);
        profile.setActive(true);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.deleteAll();
            r.copyToRealmOrUpdate(profile);
        });
        realm.close();
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : launched) {
            c.pause().stop().destroy();
        }
        ApiServer.stop();
    }

    private <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        launched.add(c);
        return c.get();
    }

    /** Uploads a report of the given weight (and fat) measured daysAgo days ago. */
    private void weigh(int daysAgo, double weight) {
        JsonObject data = new JsonObject();
        data.addProperty("weight", weight);
        data.addProperty("ratioOfFat", 20);
        JsonObject body = new JsonObject();
        body.addProperty("created_ts", LocalDate.now().minusDays(daysAgo).atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        body.add("data", data);
        api.reportParseData(profile.getId(), body).blockingFirst();
    }

    /** Runs the main looper (with the clock) until done holds, for at most 10 s of real time. */
    private static void settle(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The generated layouts stack every view in one column; this one gets the room the real layout gives it. */
    private static void giveRoom(View view) {
        view.getLayoutParams().height = 1500;
        view.requestLayout();
    }

    private static List<Entry> points(LineChart chart) {
        return chart.getLineData().getDataSetByIndex(0).getValues();
    }

    /** Taps the chart at the point of x (and y), or drags it by dx when dx is not 0. */
    private static void touch(LineChart chart, float x, float y, float dx) {
        float[] px = {x, y};
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(px);
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px[0], px[1], 0));
        for (int i = 1; i <= 40 && dx != 0; i++) {
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, px[0] + dx * i / 40, px[1], 0));
        }
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px[0] + dx, px[1], 0));
    }

    @Test
    public void trendTabShowsTheActiveProfilesDaysAndWeeks() {
        weigh(2, 70);
        weigh(1, 71);
        weigh(0, 72);
        Host host = launch(Host.class, new Intent(App.getInstance(), Host.class));
        TrendChartFragment tab = (TrendChartFragment) host.getSupportFragmentManager().getFragments().get(0);
        giveRoom(tab.weightChart);
        settle(() -> tab.weightChart.getLineData() != null);
        List<Entry> days = points(tab.weightChart);
        assertEquals(3, days.size());
        assertEquals(72f, days.get(2).getY(), 0.01f);
        assertEquals(0f, days.get(2).getX(), 0f);
        assertEquals(70f, days.get(0).getY(), 0.01f);
        assertEquals("weight", tab.modulesAdapter.getSelectedName());

        tab.weekTab.performClick();
        settle(() -> tab.modulesAdapter.hasData("week"));
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        double sum = 0;
        int n = 0;
        for (int d = 0; d <= 2; d++) {
            if (!LocalDate.now().minusDays(d).isBefore(monday)) {
                sum += 72 - d;
                n++;
            }
        }
        List<Entry> weeks = points(tab.weightChart);
        assertEquals(sum / n, weeks.get(weeks.size() - 1).getY(), 0.01);

        tab.dayTab.performClick();
        settle(() -> true);
        touch(tab.weightChart, 0, 72, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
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
        giveRoom(activity.chart);
        settle(() -> activity.chart.getLineData() != null);
        assertEquals(10, points(activity.chart).size());
        assertEquals(80f, points(activity.chart).get(9).getY(), 0.01f);

        touch(activity.chart, -9, 71, 3000);
        settle(() -> points(activity.chart).size() > 10);
        List<Entry> all = points(activity.chart);
        assertEquals(12, all.size());
        assertEquals(-11f, all.get(0).getX(), 0f);
        assertEquals(69f, all.get(0).getY(), 0.01f);

        activity.editButton.performClick();
        assertEquals(TrendHistoryAllActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private int reportCount() {
        return api.getTrendAllHistories(profile.getId(), 1, 100).blockingFirst().getData().getTotal();
    }

    @Test
    public void historyOfAPeriodListsEachDaysReportsDeletesAndOpensThem() {
        weigh(1, 70);
        weigh(0, 71);
        weigh(0, 72);
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        TrendHistoryActivity activity = launch(TrendHistoryActivity.class, new Intent(App.getInstance(), TrendHistoryActivity.class)
                .putExtra(TrendHistoryActivity.EXTRA_PROFILE, profile)
                .putExtra(TrendHistoryActivity.EXTRA_START_DATE, yesterday)
                .putExtra(TrendHistoryActivity.EXTRA_END_DATE, today));
        settle(() -> activity.adapter.getItemCount() == 5);
        assertEquals(List.of(today, yesterday), List.copyOf(activity.adapter.getSections().keySet()));

        // rows: 0 today's header, 1-2 today's reports, 3 yesterday's header, 4 its report
        activity.editButton.performClick();
        activity.onGroupItemSelected(yesterday, report(activity, yesterday, 0), 4);
        confirm();
        settle(() -> reportCount() == 2);
        assertEquals(List.of(today), List.copyOf(activity.adapter.getSections().keySet()));
        assertEquals(3, activity.adapter.getItemCount());

        activity.editButton.performClick();
        activity.onItemSelected(report(activity, today, 1));
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String report(TrendHistoryActivity activity, String day, int index) {
        return ((ReportGroupAdapter) activity.adapter.getSection(day)).getReport().getData().get(index).getId();
    }

    @Test
    public void allHistoryPagesTwentyReportsAtATimeDeletesAndOpensThem() {
        for (int d = 24; d >= 0; d--) {
            weigh(d, 50 + d);
        }
        TrendHistoryAllActivity activity = launch(TrendHistoryAllActivity.class,
                new Intent(App.getInstance(), TrendHistoryAllActivity.class).putExtra(TrendHistoryAllActivity.EXTRA_PROFILE, profile));
        giveRoom(activity.recyclerView);
        settle(() -> activity.adapter.getData().size() == 20);
        activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        settle(() -> activity.adapter.getData().size() == 25);
        List<ReportRecord> cards = activity.adapter.getData();
        assertEquals(Long.valueOf(LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond()), cards.get(0).getCreatedTs());

        activity.editButton.performClick();
        activity.adapter.listener.onActionClick(cards.get(0).getId(), 0);
        confirm();
        settle(() -> reportCount() == 24);
        assertEquals(24, cards.size());

        activity.editButton.performClick();
        activity.adapter.listener.onItemSelected(cards.get(0).getId());
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
