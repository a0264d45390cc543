/*
 * Drives two entries of the Mine tab's top list against the server: the target-weight ruler and
 * the weight-unit tabs. Each test opens its screen from the list entry and changes the value. It
 * then taps save or submit and settles two seconds so the server call can answer. Finally it reads
 * the value back from the server profile and checks that the activity is finishing.
 */
package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.body.composition.BodyCompositionCalculator;
import app.community.ui.MineFragment;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.mine.TargetActivity;
import com.quanolin.qingqing.activity.mine.UnitActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Target weight and weight unit: saved on the server, stored, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class TargetUnitTest extends MineTestBase {

    @Test
    public void targetWeightSetOnTheRulerIsSaved() {
        MineFragment mine = openMineTab();
        TargetActivity activity = tapToOpen(mine.getActivity(), entry(mine.topRecycler, mine.getString(R.string.target)));
        String before = activity.targetWeightText.getText().toString();
        // The drag must change the displayed target, otherwise saving would prove nothing.
        drag(activity.weightRulerView, -200);
        String shown = activity.targetWeightText.getText().toString();
        assertNotEquals(before, shown);
        Person.click(activity.saveButton);
        settle(2);
        double saved = serverProfile().getTargetWeight();
        // Formatting the saved value from kg into the profile's weight unit must give back exactly
        // the text the screen showed, so display and stored value agree.
        assertEquals(shown, BodyCompositionCalculator.formatWeightValueShort(saved, "kg", profile.getWeightUnit(), ""));
        // The local Realm copy must hold the same target as the server, within 0.001.
        assertEquals(saved, realm.where(ProfileEntity.class).findFirst().getTargetWeight(), 0.001);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unitShowsTheStoredStLbAndSavesTheTappedLb() {
        MineFragment mine = openMineTab();
        UnitActivity activity = tapToOpen(mine.getActivity(), entry(mine.topRecycler, mine.getString(R.string.unit)));
        // The stored unit, st:lb per the test name, preselects tab position 2 before anything is
        // tapped.
        assertEquals(2, activity.tabAdapter.selectedPosition);
        Person.click(entry(activity.tabRecycler, activity.getString(R.string.unit_lb)));
        Person.click(activity.submitButton);
        settle(2);
        // Choosing the lb tab and submitting stores weight unit 1 on the server.
        assertEquals(1, serverProfile().getWeightUnit());
        assertTrue(activity.isFinishing());
    }
}
