/*
 * Exercises five screens reached from the Mine tab or from settings: voice, GDPR consent, help and
 * about, the vendor-specific about, and Google Fit. Where a test needs some state, such as the
 * anonymous flag, a vendor or an installed package, it sets it before openMineTab. Each test then
 * checks what is saved on the server, in Realm and in UserHelper, or which activity a tap starts.
 */
package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import app.community.ui.MineFragment;
import app.model.UserInfo;
import app.util.HealthSyncHelper;
import app.util.UserHelper;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.mine.AboutUsActivity;
import com.quanolin.qingqing.activity.mine.AboutUsForMeilenActivity;
import com.quanolin.qingqing.activity.mine.DeviceIntroActivity;
import com.quanolin.qingqing.activity.mine.GdprSettingActivity;
import com.quanolin.qingqing.activity.mine.GoogleFitActivity;
import com.quanolin.qingqing.activity.mine.HelpActivity;
import com.quanolin.qingqing.activity.mine.SettingActivity;
import com.quanolin.qingqing.activity.mine.VoiceSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import playservices.PlayServicesHelper;
import server.ApiServer;

/** Voice, privacy (GDPR) and help/about screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class SettingsScreensTest extends MineTestBase {

    @Test
    public void voiceSwitchIsSavedOnServerAndLocally() {
        MineFragment mine = openMineTab();
        VoiceSettingActivity activity = tapToOpen(mine.getActivity(), entry(mine.bottomRecycler, mine.getString(R.string.ringtone)));
        // The switch starts off; one tap must store voice value 2 on the server, in Realm's
        // UserInfo and in UserHelper.
        assertFalse(activity.voiceSwitch.isChecked());
        Person.click(activity.voiceSwitch);
        settle(2);
        assertEquals(2, api.getUserInfo().blockingFirst().getData().getUser().getVoice());
        assertEquals(2, realm.where(UserInfo.class).findFirst().getVoice());
        assertEquals(2, UserHelper.getVoice());
        // After switching on, the mode layout and the state icon become visible and usable.
        Person.assertUsable(activity.firstModeLayout);
        Person.assertUsable(activity.stateOnIcon);
    }

    @Test
    public void privacySwitchIsTheAnonymousFlag() {
        // The consent switch mirrors the anonymous flag, so setting the flag first makes the
        // switch start checked.
        UserHelper.setAnonymous(true);
        MineFragment mine = openMineTab();
        SettingActivity settings = tapToOpen(mine.getActivity(), mine.settingsButton);
        GdprSettingActivity activity = tapToOpen(settings, settings.privacySettingItem);
        assertTrue(activity.consentSwitch.isChecked());
        Person.click(activity.consentSwitch);
        // Checked right after the click with no settle, so the flag is cleared during the tap
        // itself.
        assertFalse(UserHelper.isAnonymous());
    }

    @Test
    public void helpOpensTheFaqAndAboutShowsTheVersion() {
        MineFragment mine = openMineTab();
        HelpActivity help = tapToOpen(mine.getActivity(), entry(mine.topRecycler, mine.getString(R.string.help)));
        Person.click(help.privacyLayout);
        // The help screen's privacy row starts HtmlActivity, which is read from the queue but not
        // launched.
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), faq.getComponent().getClassName());
        // About is opened from the Mine activity again, because tapToOpen reads the started
        // activities of the activity it is given.
        AboutUsActivity about = tapToOpen(mine.getActivity(), entry(mine.bottomRecycler, mine.getString(R.string.about)));
        Person.assertUsable(about.versionText);
        assertTrue(about.versionText.getText().toString().startsWith("Ver:"));
    }

    @Test
    public void aboutForAWeightScaleShowsTheServersPageAndItsIntro() {
        // With the current vendor set to 7, the About entry leads to AboutUsForMeilenActivity
        // instead of AboutUsActivity.
        UserHelper.setCurrentVendor(7);
        MineFragment mine = openMineTab();
        AboutUsForMeilenActivity about = tapToOpen(mine.getActivity(), entry(mine.bottomRecycler, mine.getString(R.string.about)));
        Person.assertUsable(about.phoneLink);
        assertEquals("Scale support", about.phoneLink.getText().toString());
        DeviceIntroActivity intro = tapToOpen(about, about.callItem);
        // The intro shows the URL of the English about page on the local server.
        assertEquals(ApiServer.baseUrl() + "pages/about-en.html", intro.introText.getText().toString());
    }

    @Test
    public void googleFitSwitchOnIsAnsweredNotSignedInAndGoesBackOff() {
        // A package named PlayServicesHelper.GMS_PACKAGE is installed in the shadow package
        // manager, so a check for that package finds it.
        PackageInfo gms = new PackageInfo();
        gms.packageName = PlayServicesHelper.GMS_PACKAGE;
        shadowOf(App.getInstance().getPackageManager()).installPackage(gms);
        MineFragment mine = openMineTab();
        GoogleFitActivity fit = tapToOpen(mine.getActivity(), entry(mine.bottomRecycler, mine.getString(R.string.google_fit)));
        Person.click(fit.consentSwitch);
        settle(1);
        // After one second of looper time the switch has gone back off and HealthSyncHelper
        // reports sync disabled.
        assertFalse(fit.consentSwitch.isChecked());
        assertFalse(HealthSyncHelper.isSyncEnabled());
    }
}
