package com.quanolin.qingqing.weighing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import app.util.UserHelper;
import app.weighing.ui.CloseImageFragment;
import app.weighing.ui.WeighingFirstFragment;
import app.weighing.ui.WeighingSuccessFragment;

import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.weighing.WeightingActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.vtble.Scale.ScaleInfo;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The adult weighing with the simulated scale (model 1002, 70 kg, 500 ohm): a man of 30, 175 cm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class AdultWeighingTest extends WeighingTestBase {

    @Test
    public void readingIsStoredLocallyShownThenReplacedByTheServerReport() {
        System.setProperty("scale.weight", "70");
        ProfileEntity profile = profile(0, 30, 175, 1);
        List<String> stored = watchReports();
        WeightingActivity activity = launch(WeightingActivity.class, profile);
        settle(5);

        assertEquals(ScaleInfo.VTUnit.VTUnitPound.nativeInt, activity.currentUnit);
        WeighingSuccessFragment success = (WeighingSuccessFragment) activity.getTopFragment();
        assertEquals("154", success.integerText.getText().toString());
        ReportEntity server = api.getProfileReport(profile.getId()).blockingFirst().getData();
        assertEquals(22.86, server.getBmi(), 0.005);
        assertEquals(18.13, server.getFatContent(), 0.005);
        assertTrue(stored.get(0), stored.get(0).matches("localReport\\d+ 70.0 true"));
        assertEquals(List.of(server.getReportId() + " 70.0 false"), stored.subList(1, stored.size()));
        assertEquals(server.getReportId(), success.report.getReportId());
        assertEquals(View.VISIBLE, success.nextButton.getVisibility());

        activity.voiceButton.performClick();
        settle(1);
        assertEquals(WeightingActivity.VOICE_FEMALE_ON, UserHelper.getVoice());
        assertEquals(WeightingActivity.VOICE_FEMALE_ON, api.getUserInfo().blockingFirst().getData().getUser().getVoice());
    }

    @Test
    public void noScaleFor120SecondsShowsTheNoDataDialog() {
        System.setProperty("scale.present", "false");
        WeightingActivity activity = launch(WeightingActivity.class, profile(0, 30, 175, 0));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(121));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disconnectBeforeAReadingShowsTheCloseScreen() {
        System.setProperty("scale.present", "false");
        WeightingActivity activity = launch(WeightingActivity.class, profile(0, 30, 175, 0));
        ((WeighingFirstFragment) activity.getTopFragment()).nextButton.performClick();
        assertEquals(HtmlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.new DeviceListener().onDeviceDisconnected(null);
        assertEquals(View.GONE, activity.backButton.getVisibility());
        ((CloseImageFragment) activity.getTopFragment()).closeImage.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(reports().isEmpty());
    }
}
