package com.quanolin.qingqing.home;

import com.google.gson.JsonObject;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;

import org.robolectric.Robolectric;

import java.time.Duration;

import app.community.ui.HomeFragment;
import app.util.UserHelper;
import body.AccountBody;
import io.realm.Realm;
import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Home tests: an account on the server replacement, its reports, MainActivity. */
final class HomeSupport {
    private static int phones;

    private HomeSupport() {
    }

    static ServiceApi api() {
        return App.getInstance().getAppComponent().provideServiceApi();
    }

    /** Registers a new account through the API (the app keeps its session cookie); returns its main profile id. */
    static String signUp(String nickname) {
        System.setProperty("api.base.url", ApiServer.start());
        // The in-memory Realm outlives a test; a fresh install has none of the last test's rows.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
        String phone = String.format("1390000%04d", ++phones);
        api().getVerificationCode(phone, 0).blockingFirst();
        AccountBody account = new AccountBody();
        account.setAccount(phone);
        account.setCode(ApiServer.lastCode(phone));
        account.setPassword("secret1");
        api().userRegister(account).blockingFirst();
        api().updateUserInfo(profile(nickname, 0, 0)).blockingFirst();
        UserHelper.setLoggedIn();
        return api().getUserInfo().blockingFirst().getData().getProfiles().get(0).getId();
    }

    /** A complete profile body: born 1990, 170 cm. */
    static UpdateUserProfileBody profile(String nickname, int gender, int weightUnit) {
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setNickname(nickname);
        body.setBirthday("1990-05-01");
        body.setHeight(170.0);
        body.setGender(gender);
        body.setWeightUnit(weightUnit);
        return body;
    }

    /** Stores a weighing of the profile on the server, hoursAgo hours back; returns its time (ms). */
    static long storeReport(String profileId, int hoursAgo, double weight, double bmi, double fat) {
        JsonObject data = new JsonObject();
        data.addProperty("weight", weight);
        data.addProperty("bmi", bmi);
        data.addProperty("ratioOfFat", fat);
        JsonObject raw = new JsonObject();
        long seconds = System.currentTimeMillis() / 1000 - hoursAgo * 3600L;
        raw.addProperty("created_ts", seconds);
        raw.add("data", data);
        api().reportParseData(profileId, raw).blockingFirst();
        return seconds * 1000;
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    static HomeFragment home(MainActivity main) {
        return main.findFragment(HomeFragment.class);
    }

    /** Runs the main looper until the background calls have answered. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
