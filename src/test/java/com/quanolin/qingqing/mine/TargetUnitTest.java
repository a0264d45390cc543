package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
    public void targetWeightIsSaved() {
        TargetActivity activity = launch(TargetActivity.class, new Intent()
                .putExtra(TargetActivity.PROFILE_ID_KEY, profile.getId()).putExtra(TargetActivity.CURRENT_WEIGHT_KEY, 80.0));
        activity.weightRulerView.valueChangeListener.onValueChanged(72.5);
        activity.saveButton.performClick();
        settle(2);
        assertEquals(72.5, serverProfile().getTargetWeight(), 0.001);
        assertEquals(72.5, realm.where(ProfileEntity.class).findFirst().getTargetWeight(), 0.001);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unitShowsTheStoredLbAndSavesTheTappedOne() {
        UnitActivity activity = launch(UnitActivity.class, new Intent().putExtra(UnitActivity.EXTRA_PROFILE, profile));
        assertEquals(2, activity.tabAdapter.selectedPosition);
        activity.tabAdapter.listener.onItemClick(1);
        activity.submitButton.performClick();
        settle(2);
        assertEquals(1, serverProfile().getWeightUnit());
        assertTrue(activity.isFinishing());
    }
}
