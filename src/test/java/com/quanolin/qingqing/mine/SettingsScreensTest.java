package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.model.UserInfo;
import app.util.UserHelper;

import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.mine.AboutUsActivity;
import com.quanolin.qingqing.activity.mine.GdprSettingActivity;
import com.quanolin.qingqing.activity.mine.HelpActivity;
import com.quanolin.qingqing.activity.mine.VoiceSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Voice, privacy (GDPR) and help/about screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class SettingsScreensTest extends MineTestBase {

    @Test
    public void voiceSwitchIsSavedOnServerAndLocally() {
        VoiceSettingActivity activity = launch(VoiceSettingActivity.class, new Intent());
        assertFalse(activity.voiceSwitch.isChecked());
        activity.voiceSwitch.setChecked(true);
        settle(2);
        assertEquals(2, api.getUserInfo().blockingFirst().getData().getUser().getVoice());
        assertEquals(2, realm.where(UserInfo.class).findFirst().getVoice());
        assertEquals(2, UserHelper.getVoice());
    }

    @Test
    public void privacySwitchIsTheAnonymousFlag() {
        UserHelper.setAnonymous(true);
        GdprSettingActivity activity = launch(GdprSettingActivity.class, new Intent());
        assertTrue(activity.consentSwitch.isChecked());
        activity.consentSwitch.setChecked(false);
        assertFalse(UserHelper.isAnonymous());
    }

    @Test
    public void helpOpensTheFaqAndAboutShowsTheVersion() {
        HelpActivity help = launch(HelpActivity.class, new Intent());
        help.privacyLayout.performClick();
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), faq.getComponent().getClassName());
        AboutUsActivity about = launch(AboutUsActivity.class, new Intent());
        assertTrue(about.versionText.getText().toString().startsWith("Ver:"));
    }
}
