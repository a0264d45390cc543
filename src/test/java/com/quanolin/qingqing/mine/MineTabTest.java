package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.community.ui.MineFragment;

import com.quanolin.qingqing.activity.mine.SettingActivity;
import com.quanolin.qingqing.activity.mine.UserActivity;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Mine tab: the active profile and the account's counts, the grid entries, and where taps lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MineTabTest extends MineTestBase {

    /** Hosts the tab as MainActivity does. */
    public static class Host extends SupportActivity {
        MineFragment mine = MineFragment.newInstance();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
            loadRootFragment(root.getId(), mine);
        }
    }

    @Test
    public void showsTheProfileAndOpensSettingsAndTheUserPage() {
        Host host = launch(Host.class, new Intent());
        settle(1);
        MineFragment mine = host.mine;
        assertEquals("Lee", mine.usernameText.getText().toString());
        assertEquals("0", mine.fansCountText.getText().toString());
        assertTrue(mine.bottomItems.containsAll(mine.optionalItems));
        mine.settingsButton.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        mine.userInfoLayout.performClick();
        Intent user = shadowOf(host).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(profile.getId(), user.getStringExtra("profileId"));
    }
}
