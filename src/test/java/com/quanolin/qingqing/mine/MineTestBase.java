package com.quanolin.qingqing.mine;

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

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** A signed-in account on the local server with a complete main profile stored in Realm. */
public abstract class MineTestBase {
    protected ServiceApi api;
    protected Realm realm;
    protected ProfileEntity profile;
    private ActivityController<? extends Activity> controller;

    @Before
    public void signIn() {
        System.setProperty("api.base.url", ApiServer.start());
        System.setProperty("oss.endpoint", ApiServer.baseUrl() + "oss");
        api = App.getInstance().getAppComponent().provideServiceApi();
        EmailRegisterBody account = new EmailRegisterBody();
        account.setEmail("mine@example.com");
        account.setPassword("secret1");
        UserInfo user = api.userRegisterWithEmail(account).blockingFirst().getData();
        UserHelper.saveUserInfo(user);
        String id = api.getUserInfo().blockingFirst().getData().getProfiles().get(0).getId();
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setNickname("Lee");
        body.setGender(0);
        body.setBirthday("1990-01-01");
        body.setHeight(175.0);
        body.setWeightUnit(3);
        profile = api.updateProfileInfo(id, body).blockingFirst().getData();
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.deleteAll();
            r.copyToRealmOrUpdate(user);
            r.copyToRealmOrUpdate(profile);
        });
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ApiServer.stop();
        ApiServer.reset();
    }

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent.setClass(App.getInstance(), type)).setup();
        controller = c;
        return c.get();
    }

    /** The stored main profile as the server now has it. */
    protected ProfileEntity serverProfile() {
        return api.getUserInfo().blockingFirst().getData().getProfiles().get(0);
    }

    /** Runs the main looper for seconds of clock, letting requests answer. */
    protected static void settle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
