package com.quanolin.qingqing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quanolin.qingqing.activity.SplashActivity;
import com.quanolin.qingqing.activity.login.LoginActivity;

import app.util.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** The app-open ad: each return to the foreground asks for an ad; with none to show the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void foregroundAsksForAnAdAndGoesOnWithoutOne() {
        System.setProperty("api.base.url", ApiServer.start());
        PreferenceStore.getInstance("appAuthLauncherName").put("appAuthLauncherKey", true);
        int asked = AppOpenAd.requestCount();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(asked + 1, AppOpenAd.requestCount());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());

        // To the background and back: no ad was cached, so it asks again.
        splash.pause().stop();
        splash.restart().start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(asked + 2, AppOpenAd.requestCount());
    }
}
