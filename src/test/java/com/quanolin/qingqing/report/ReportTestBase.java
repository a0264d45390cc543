/*
 * Sets up the report tests on a live local server. Before each test it starts ApiServer and gives
 * its address to the app through the api.base.url property. It then registers a fresh e-mail
 * account and fills in the account's first profile. upload and uploadAt post a fixed set of body
 * metrics for that profile and return the server's parsed report. launch builds one activity and
 * remembers its controller so the @After step can tear it down before stopping the server. waitFor
 * and settle advance the main looper in 100 ms steps so that server answers and timers reach the
 * screens.
 */
package com.quanolin.qingqing.report;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.model.UserInfo;
import app.util.UserHelper;

import body.EmailRegisterBody;

import com.google.gson.JsonObject;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** A signed-in account on the local server with one adult profile, and reports uploaded for it. */
public abstract class ReportTestBase {
    protected ServiceApi api;
    /**
     * The profile returned by the server update; every upload is filed under its id.
     */
    protected ProfileEntity profile;
    /**
     * Only the most recently launched activity's controller is kept, so an activity launched
     * earlier in the same test is not torn down by stopServer.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void signIn() {
        // The server address is set as api.base.url before the ServiceApi is taken from the app
        // component.
        System.setProperty("api.base.url", ApiServer.start());
        api = App.getInstance().getAppComponent().provideServiceApi();
        EmailRegisterBody account = new EmailRegisterBody();
        // nanoTime makes each address different, so repeated registrations on the same server do
        // not collide.
        account.setEmail("report" + System.nanoTime() + "@example.com");
        account.setPassword("secret1");
        UserInfo user = api.userRegisterWithEmail(account).blockingFirst().getData();
        UserHelper.saveUserInfo(user);
        Realm realm = Realm.getDefaultInstance();
        // The user is kept both in UserHelper and in the default Realm before any screen opens.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setGender(0);
        body.setBirthday("1990-01-01");
        // Height 175 cm matches the 1.75 m that uploadAt divides by for BMI.
        body.setHeight(175.0);
        body.setWeightUnit(0);
        body.setNickname("Lee");
        // The new account's first profile is updated, and the entity the server returns becomes
        // profile.
        String id = api.getUserInfo().blockingFirst().getData().getProfiles().get(0).getId();
        profile = api.updateProfileInfo(id, body).blockingFirst().getData();
    }

    @After
    public void stopServer() {
        // controller is null when a test never called launch.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ApiServer.stop();
    }

    /** Uploads a weighing of the given day (days before today) and returns the server's report. */
    protected ReportEntity upload(int daysAgo, int vendor, double weight, double fat) {
        // The upload goes daysAgo × 86400 s back from now, keeping the current time of day; for
        // example, 3 at 10:00 gives 10:00 three days earlier in UTC terms.
        return uploadAt(System.currentTimeMillis() / 1000 - daysAgo * 86400L, vendor, weight, fat);
    }

    /** Uploads a weighing made at the given time (epoch seconds) and returns the server's report. */
    protected ReportEntity uploadAt(long seconds, int vendor, double weight, double fat) {
        JsonObject data = new JsonObject();
        data.addProperty("weight", weight);
        // BMI from the weight and 1.75 m, rounded to one decimal. For 70 kg: 70 / 3.0625 = 22.857,
        // × 10 = 228.57, which rounds to 229, and / 10 gives 22.9.
        data.addProperty("bmi", Math.round(weight / 1.75 / 1.75 * 10) / 10.0);
        data.addProperty("ratioOfFat", fat);
        data.addProperty("ratioOfMuscle", 40);
        data.addProperty("ratioOfWater", 55);
        data.addProperty("bmr", 1600);
        data.addProperty("score", 86);
        data.addProperty("bodyShape", 5);
        data.addProperty("stateOfNutrition", 4);
        String[] segments = {"leftArm", "leftLeg", "trunk", "rightArm", "rightLeg"};
        for (String s : segments) {
            data.addProperty(s + "RatioOfFat", fat);
            // Each segment gets the whole-body fat ratio and its complement as muscle; fat 22
            // gives muscle 78.
            data.addProperty(s + "RatioOfMuscle", 100 - fat);
        }
        JsonObject raw = new JsonObject();
        raw.addProperty("created_ts", seconds);
        raw.addProperty("vendor", vendor);
        raw.addProperty("sub_device_type", "1002");
        raw.addProperty("scale_type", 0);
        raw.add("data", data);
        // blockingFirst waits for the server's parsed report, so uploads are stored one after
        // another, in call order, before a screen opens.
        return api.reportParseData(profile.getId(), raw).blockingFirst().getData();
    }

    protected <A extends Activity> A launch(Class<A> type, Intent extras) {
        // The intent names the activity in the app's context with the caller's extras copied in,
        // and setup runs the activity up to resumed.
        ActivityController<A> c = Robolectric.buildActivity(type, new Intent(App.getInstance(), type).putExtras(extras)).setup();
        controller = c;
        // Two seconds of looper time let the screen's first server calls answer before the test
        // reads it.
        settle(2);
        return c.get();
    }

    /** Runs the main looper (and real time, for timers on other threads) until the check holds. */
    protected static void waitFor(java.util.function.BooleanSupplier check, int seconds) {
        // At most seconds × 10 rounds, stopping early when the check holds. For example, 5 gives
        // up to 50 rounds, each with 100 ms of looper time and 100 ms of real sleep.
        for (int i = 0; i < seconds * 10 && !check.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives work on other threads, such as the HTTP calls to the
                // server, time to finish.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The check is evaluated once more after the loop, so a condition met in the last round
        // still passes.
        if (!check.getAsBoolean()) {
            throw new AssertionError("not reached in " + seconds + " s");
        }
    }

    /** Runs the main looper for the given seconds of clock, letting server calls answer. */
    protected static void settle(int seconds) {
        // Unlike waitFor, this always runs the full time and sleeps only 10 ms per round. A 2 s
        // settle therefore advances 2 s of looper time in about 0.2 s of real sleep.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
