package com.quanolin.qingqing.weighing;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.model.UserInfo;
import app.util.UserHelper;

import body.EmailRegisterBody;

import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import model3.WeighingRecord;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/**
 * A signed-in account on the local server, its main profile made complete, the simulated scale
 * set by system properties, and the main looper run with the clock.
 */
public abstract class WeighingTestBase {
    protected ServiceApi api;
    protected Realm realm;
    protected ActivityController<? extends Activity> controller;
    private RealmResults<ReportEntity> watched;

    @Before
    public void signIn() {
        System.setProperty("api.base.url", ApiServer.start());
        api = App.getInstance().getAppComponent().provideServiceApi();
        EmailRegisterBody account = new EmailRegisterBody();
        account.setEmail("lee@example.com");
        account.setPassword("secret1");
        UserInfo user = api.userRegisterWithEmail(account).blockingFirst().getData();
        UserHelper.saveUserInfo(user);
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.deleteAll();
            r.copyToRealmOrUpdate(user);
        });
    }

    @After
    public void stop() {
        if (watched != null) {
            watched.removeAllChangeListeners();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ApiServer.stop();
        ApiServer.reset();
        for (String key : new String[]{"scale.weight", "scale.present", "scale.vendor"}) {
            System.clearProperty(key);
        }
    }

    /** The main profile: gender, age in years, height in cm, weight unit. */
    protected ProfileEntity profile(int gender, int age, double height, int unit) {
        String id = api.getUserInfo().blockingFirst().getData().getProfiles().get(0).getId();
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setNickname("Lee");
        body.setGender(gender);
        body.setBirthday(LocalDate.now().minusYears(age).minusDays(1).toString());
        body.setHeight(height);
        body.setWeightUnit(unit);
        return api.updateProfileInfo(id, body).blockingFirst().getData();
    }

    /** Starts the screen as Home does (closing the one started before). */
    protected <A extends Activity> A launch(Class<A> type, ProfileEntity profile) {
        return start(type, new Intent(App.getInstance(), type).putExtra("profile", profile));
    }

    /** Starts the screen with the intent the app started it with (closing the one started before). */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        controller = c;
        return c.get();
    }

    /** Runs the main looper for seconds of clock, letting background work and requests answer. */
    protected static void settle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected List<ReportEntity> reports() {
        return realm.where(ReportEntity.class).findAll();
    }

    /** Each change of the stored reports: the first report's id, weight and whether a record links it. */
    protected List<String> watchReports() {
        List<String> seen = new ArrayList<>();
        watched = realm.where(ReportEntity.class).findAll();
        watched.addChangeListener(all -> seen.add(all.get(0).getReportId() + " " + all.get(0).getWeight() + " "
                + (realm.where(WeighingRecord.class).findFirst() != null)));
        return seen;
    }
}
