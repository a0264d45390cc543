/*
 * Checks where the app goes from SplashActivity depending on consent and login state. Each test
 * launches the splash, drains the main looper, and reads the intent the splash started. Consent is
 * given or refused by clicking a button in the protocol dialog fragment; a later test writes the
 * stored consent flag and login state before launch to skip the dialog.
 */
package com.quanolin.qingqing;

import android.content.Intent;
import android.view.View;

import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.SplashActivity;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.dialog.ProtocolDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceStore;
import app.util.UserHelper;
import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: App -> SplashActivity -> consent -> LoginActivity or MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() {
        // Set before any activity is built so the app's calls reach the local server.
        System.setProperty("api.base.url", ApiServer.start());
    }

    private SplashActivity launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs the tasks posted during launch, so the dialog or the navigation has happened
        // before a test asserts.
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    private void clickInConsent(SplashActivity splash, int id) {
        // Relies on the splash having added the fragment under the tag "protocol"; without it the
        // cast value is null and getView throws.
        ProtocolDialog dialog = (ProtocolDialog) splash.getSupportFragmentManager().findFragmentByTag("protocol");
        Person.click(dialog.getView().findViewById(id));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void firstLaunchAsksForConsentThenOpensLoginWithItsPanels() {
        SplashActivity splash = launchSplash();
        // Without consent the splash starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        clickInConsent(splash, R.id.btn_agree);

        // Agreeing stores the same flag that the last test writes to skip the dialog.
        assertTrue(PreferenceStore.getInstance("appAuthLauncherName").getBoolean("appAuthLauncherKey", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Outside simplified Chinese the email panel shows and the phone panel is hidden.
        assertEquals(View.VISIBLE, login.registerLayout.getVisibility());
        assertEquals(View.GONE, login.loginLayout.getVisibility());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = launchSplash();
        clickInConsent(splash, R.id.btn_dis_agree);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedConsentGoesStraightOnToMainWhenLoggedIn() {
        // With consent stored, a logged-in user and complete info, the splash goes straight to
        // MainActivity.
        PreferenceStore.getInstance("appAuthLauncherName").put("appAuthLauncherKey", true);
        UserHelper.setLoggedIn();
        UserHelper.setFullInfoDone();
        SplashActivity splash = launchSplash();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
