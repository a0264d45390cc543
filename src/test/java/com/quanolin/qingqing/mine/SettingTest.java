/*
 * Writes a 2048-byte file into Glide's photo cache before the settings screen opens, then checks
 * the cache size label. It clears the cache through one confirm dialog and logs out through
 * another. Each dialog is found as the latest one shown and confirmed with its positive button.
 */
package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.community.ui.MineFragment;
import app.util.UserHelper;

import com.bumptech.glide.Glide;
import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.activity.mine.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the photo cache is measured and cleared; logout returns to login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class SettingTest extends MineTestBase {

    @Test
    public void clearsTheCacheAndLogsOut() throws Exception {
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // 2048 bytes divided by 1024 is 2, which the size label shows as "2KB".
        Files.write(new File(cache, "photo").toPath(), new byte[2048]);
        MineFragment mine = openMineTab();
        SettingActivity activity = tapToOpen(mine.getActivity(), mine.settingsButton);
        Person.assertUsable(activity.cacheSizeText);
        assertEquals("2KB", activity.cacheSizeText.getText().toString());
        Person.click(activity.clearCacheItem);
        // Polls for up to 20 seconds until the latest dialog is an AlertDialog, stopping as soon
        // as one appears.
        for (int i = 0; i < 20 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            settle(1);
        }
        Person.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle(1);
        // After clearing, the label reads "0MB", in a different unit from the "2KB" shown before.
        assertEquals("0MB", activity.cacheSizeText.getText().toString());

        Person.click(activity.logoutItem);
        settle(1);
        Person.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle(1);
        assertFalse(UserHelper.isLoggedIn());
        // Logout clears the login state and starts LoginActivity, read from the queue without
        // launching it.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen's userProfile field is still set after logout.
        assertTrue(activity.userProfile != null);
    }
}
