/*
 * Signs Ann up and starts MainActivity, which must open on a visible Home tab showing her
 * nickname. The manual tip appears on this first visit because the test does not suppress it;
 * ticking "don't show again" then OK must clear the preference and remove the dialog. Switching to
 * Mine and back must move the selected state and leave Home's view visible.
 */
package com.quanolin.qingqing.home;

import android.view.View;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.dialog.HomeTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.community.ui.HomeFragment;
import app.util.UserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MainActivity opens on the Home tab, showing the active profile; the tabs mark the one picked. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void opensOnHomeWithTheActiveProfileAndSwitchesTabs() {
        // The manual tip flag is left untouched here, unlike the other Home tests, so the tip
        // appears.
        HomeSupport.signUp("Ann");
        MainActivity main = HomeSupport.startMain();

        HomeFragment home = HomeSupport.home(main);
        assertNotNull(home);
        assertTrue(home.isVisible());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        assertEquals("Ann", home.profile.getNickname());

        // The first visit shows the manual tip; "don't show again" then OK keeps it away.
        HomeTipDialog tip = (HomeTipDialog) home.getChildFragmentManager().findFragmentByTag("manualTipDialog");
        // The tip's window is shorter than the activity's, so it does not cover the whole screen.
        assertTrue(tip.getDialog().getWindow().getDecorView().getHeight() < main.getWindow().getDecorView().getHeight());
        Person.click(tip.getView().findViewById(R.id.no_tip_box));
        // OK after the box is ticked stores the choice, so the order of the two clicks matters.
        Person.click(tip.getView().findViewById(R.id.btn_sure));
        HomeSupport.settle();
        assertFalse(UserHelper.isNeedShowManualTip());
        // OK dismisses the dialog, so Home no longer holds it.
        assertNull(home.getChildFragmentManager().findFragmentByTag("manualTipDialog"));

        Person.click(main.findViewById(R.id.tab_mine));
        HomeSupport.settle();
        assertTrue(main.findViewById(R.id.tab_mine).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());

        Person.click(main.findViewById(R.id.tab_home));
        HomeSupport.settle();
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        // Returning to Home shows the same fragment's view again.
        assertEquals(View.VISIBLE, home.getView().getVisibility());
    }
}
