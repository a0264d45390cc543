/*
 * Checks what the Mine tab shows for the main profile "Lee" that MineTestBase creates, and where
 * its two header taps lead. entry fails on any missing or hidden label, so the loop and the calls
 * that follow only check presence. Started intents are read from the shadow activity rather than
 * launched.
 */
package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.community.ui.MineFragment;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.mine.SettingActivity;
import com.quanolin.qingqing.activity.mine.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Mine tab: the active profile and the account's counts, the grid entries, and where taps lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MineTabTest extends MineTestBase {

    @Test
    public void showsTheProfileAndOpensSettingsAndTheUserPage() {
        MineFragment mine = openMineTab();
        Person.assertUsable(mine.usernameText);
        assertEquals("Lee", mine.usernameText.getText().toString());
        Person.assertUsable(mine.fansCountText);
        // A freshly registered account has no fans, so the count reads "0".
        assertEquals("0", mine.fansCountText.getText().toString());
        for (int label : new int[]{R.string.help, R.string.member, R.string.unit, R.string.target}) {
            entry(mine.topRecycler, mine.getString(label));
        }
        // the main profile's grid also offers the fitness services, before About
        entry(mine.bottomRecycler, mine.getString(R.string.google_fit));
        entry(mine.bottomRecycler, mine.getString(R.string.about));

        Person.click(mine.settingsButton);
        // The settings intent is taken off the shadow's started-activity queue without launching
        // SettingActivity.
        assertEquals(SettingActivity.class.getName(),
                shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
        Person.click(mine.userInfoLayout);
        Intent user = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        // The user page receives the main profile's id, the one updateProfileInfo returned in
        // signIn, under the "profileId" extra.
        assertEquals(profile.getId(), user.getStringExtra("profileId"));
    }
}
