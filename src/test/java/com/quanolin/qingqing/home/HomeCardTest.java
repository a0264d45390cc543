/*
 * Checks Home's weighing card against reports stored on the test server: the latest report's
 * weight, BMI and fat, the comparison with the earlier weighing, and the metric list. Switching to
 * a second profile, which weighs in pounds and has one report, must redraw the card in that unit
 * with no comparison. A ProfileUpdatedEvent posted on RxBus must open the report box.
 */
package com.quanolin.qingqing.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.community.ui.HomeFragment;
import app.event.ProfileUpdatedEvent;
import app.util.UserHelper;
import bus.RxBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Home card shows the last report the server holds for the active profile, in its unit. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardTest {

    @Test
    public void showsTheLastStoredReportAndFollowsTheProfileSwitch() {
        String ann = HomeSupport.signUp("Ann");
        // Keeps the manual tip dialog from opening over Home during the test.
        UserHelper.setNeedShowManualTip(false);
        // Reports are stored 48 and 1 hours back; the 1 hour one is the latest, and the returned
        // time of the older one is used for the date.
        long before = HomeSupport.storeReport(ann, 48, 71.5, 24.7, 22.0);
        HomeSupport.storeReport(ann, 1, 70.0, 24.2, 21.0);
        // Ben is created with gender 1 and weight unit 1, the pound unit checked at the end.
        ProfileEntity ben = HomeSupport.api().addUser(HomeSupport.profile("Ben", 1, 1)).blockingFirst().getData();
        HomeSupport.storeReport(ben.getId(), 2, 80.0, 27.7, 25.0);

        HomeFragment home = HomeSupport.home(HomeSupport.startMain());
        assertEquals(ann, home.profile.getId());
        // 70.0 kg is shown split into integer part "70" and decimal part ".0".
        assertEquals("70", home.weightValue.getText().toString());
        assertEquals(".0", home.weightDecimal.getText().toString());
        assertEquals(home.getString(R.string.unit_kg), home.weightUnit.getText().toString());
        assertEquals("24.2", home.bmiValue.getText().toString());
        assertEquals("21.0", home.fatValue.getText().toString());
        // Against the weighing two days before: 1.5 kg and 1 % of fat less, both arrows down.
        assertEquals(View.VISIBLE, home.summaryCard.getVisibility());
        // 71.5 - 70.0 = 1.5 kg.
        assertEquals("1.5", home.summaryWeightValue.getText().toString());
        // The day of the earlier weighing on the device.
        SimpleDateFormat day = new SimpleDateFormat(home.getString(R.string.string_564), Locale.getDefault());
        assertEquals(day.format(new Date(before)), home.reportDate.getText().toString());
        assertEquals(home.getString(R.string.string_224), home.summaryStatus.getText().toString());
        assertEquals(home.getString(R.string.string_21c), home.fatChangeStatus.getText().toString());
        // The metric list keeps the report's rows that are Home keys, BMI first: weight, BMI and fat.
        assertEquals(3, home.reportList.getAdapter().getItemCount());
        Person.click(home.reportToggle);
        HomeSupport.settle();
        assertEquals(View.VISIBLE, home.reportBox.getVisibility());
        // Position 0 is BMI, per the order stated above.
        View bmi = home.reportList.findViewHolderForAdapterPosition(0).itemView;
        Person.assertUsable(bmi);
        assertEquals(home.getString(R.string.rds_bmi), ((TextView) bmi.findViewById(R.id.module_name)).getText().toString());
        assertEquals("24.2", ((TextView) bmi.findViewById(R.id.module_result)).getText().toString());

        // The avatar opens the profile switcher: the active profile first, then the others.
        UserHelper.setFullInfoDone();
        Person.click(home.avatar);
        HomeSupport.settle();
        assertTrue(home.userPopup.isShowing());
        RecyclerView profiles = home.userPopup.getContentView().findViewById(R.id.rv_profile_grid);
        // Position 1 is Ben, since the active profile Ann comes first.
        assertEquals(ben.getId(), home.userAdapter.getProfiles().get(1).getId());
        Person.click(profiles.findViewHolderForAdapterPosition(1).itemView);
        HomeSupport.settle();
        // Picking a profile closes the popup and makes it the active one.
        assertFalse(home.userPopup.isShowing());
        assertEquals(ben.getId(), home.profile.getId());
        // Ben weighs in pounds: 80 kg is 176.3 lb.
        assertEquals("176", home.weightValue.getText().toString());
        assertEquals(".3", home.weightDecimal.getText().toString());
        assertEquals(home.getString(R.string.unit_lb), home.weightUnit.getText().toString());
        assertEquals("27.7", home.bmiValue.getText().toString());
        // Ben has a single report, so there is no earlier weighing to compare and the summary is
        // hidden.
        assertEquals(View.GONE, home.summaryCard.getVisibility());
    }

    @Test
    public void aFinishedWeighingOpensTheReportBoxWithItsRows() {
        String ann = HomeSupport.signUp("Ann");
        UserHelper.setNeedShowManualTip(false);
        HomeSupport.storeReport(ann, 1, 70.0, 24.2, 21.0);
        HomeFragment home = HomeSupport.home(HomeSupport.startMain());
        // With only the stored report, the report box starts hidden.
        assertEquals(View.GONE, home.reportBox.getVisibility());

        // The weighing screen announces its loaded report, which is the one Home shows.
        RxBus.getInstance().post(new ProfileUpdatedEvent(home.report.getDeviceVendor(), home.report));
        HomeSupport.settle();
        assertEquals(View.VISIBLE, home.reportBox.getVisibility());
        // Weight, BMI and fat give three rows.
        assertEquals(3, home.reportList.getAdapter().getItemCount());
        View bmi = home.reportList.findViewHolderForAdapterPosition(0).itemView;
        Person.assertUsable(bmi);
        assertEquals("24.2", ((TextView) bmi.findViewById(R.id.module_result)).getText().toString());
    }
}
