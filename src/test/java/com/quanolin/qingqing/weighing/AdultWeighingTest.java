/*
 * Runs the adult weighing screens end to end against the simulated scale and the local server set
 * up by the base class, then checks what reaches the screen, the server and the local report
 * store. The main test follows one 70 kg reading from the success screen, through the voice
 * toggle, to the report screen and its indicator rows. Another test renders the weight digits for
 * two scale vendors and checks their pixels with drawnBetween. The last two tests cover a scale
 * that never answers and a disconnect before any reading.
 */
package com.quanolin.qingqing.weighing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import adapter.MetricAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.util.NumberFormatUtil;

import app.util.UserHelper;
import app.weighing.ui.CloseImageFragment;
import app.weighing.ui.WeighingFirstFragment;
import app.weighing.ui.WeighingSuccessFragment;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The adult weighing with the simulated scale (model 1002, 70 kg, 500 ohm): a man of 30, 175 cm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class AdultWeighingTest extends WeighingTestBase {

    @Test
    public void readingIsStoredLocallyShownThenReplacedByTheServerReport() {
        System.setProperty("scale.weight", "70");
        // Weight unit 1 makes the screen weigh in pounds: 70 kg is about 154.3 lb, so the success
        // screen shows the integer part "154".
        ProfileEntity profile = profile(0, 30, 175, 1);
        List<String> stored = watchReports();
        WeightingActivity activity = launch(WeightingActivity.class, profile);
        // Five seconds of looper time lets the reading, the local save and the server upload all
        // finish before anything is asserted.
        settle(5);

        assertEquals(ScaleInfo.VTUnit.VTUnitPound.nativeInt, activity.currentUnit);
        WeighingSuccessFragment success = (WeighingSuccessFragment) activity.getTopFragment();
        assertEquals("154", success.integerText.getText().toString());
        ReportEntity server = api.getProfileReport(profile.getId()).blockingFirst().getData();
        // BMI is 70 / 1.75² = 22.857, checked to within 0.005 of 22.86; the scale's body fat
        // figure for this 30-year-old profile comes back from the server unchanged.
        assertEquals(22.86, server.getBmi(), 0.005);
        assertEquals(18.13, server.getFatContent(), 0.005);
        // The first change stores a local report while a weighing record exists; every later
        // change holds only the server report with no record left, so the local copy is replaced
        // rather than kept beside it.
        assertTrue(stored.get(0), stored.get(0).matches("localReport\\d+ 70.0 true"));
        assertEquals(List.of(server.getReportId() + " 70.0 false"), stored.subList(1, stored.size()));
        // The success screen ends up holding the server's report, not the local one.
        assertEquals(server.getReportId(), success.report.getReportId());

        Person.click(activity.voiceButton);
        settle(1);
        // One tap turns the female voice on both in the local user settings and on the server
        // account.
        assertEquals(WeightingActivity.VOICE_FEMALE_ON, UserHelper.getVoice());
        assertEquals(WeightingActivity.VOICE_FEMALE_ON, api.getUserInfo().blockingFirst().getData().getUser().getVoice());

        // Next opens the report: its weight, its score and each indicator row with the grade
        // the weighing earned (text and colour of the level's card).
        Person.click(success.nextButton);
        // The report screen is built from the exact intent that Next started, so the extras it
        // carries are the ones under test.
        ReportActivity report = start(ReportActivity.class, shadowOf(activity).getNextStartedActivity());
        settle(2);
        Person.assertUsable(report.numberTv);
        assertEquals("154", report.numberTv.getText().toString());
        Person.assertUsable(report.scoreTv);
        assertEquals(NumberFormatUtil.formatNumber(server.getData().stream()
                .filter(e -> e.getTypeLabel().equals("score")).findFirst().get().getValueAmount()), report.scoreTv.getText());
        RecyclerView rows = report.metricList;
        assertTrue(rows.getChildCount() > 10);
        for (int i = 0; i < rows.getChildCount(); i++) {
            MetricAdapter.MetricHolder row = (MetricAdapter.MetricHolder) rows.getChildViewHolder(rows.getChildAt(i));
            Person.assertUsable(row.name);
            // A row's status text only has to be usable when its grade card is shown; rows without
            // a grade hide the card.
            if (row.statusCard.getVisibility() == View.VISIBLE) {
                Person.assertUsable(row.status);
            }
        }
        MetricAdapter.MetricHolder fat = row(rows, "fat_content");
        Resources res = report.getResources();
        // The test expects entry 2 of the level-5 body fat texts for this weighing, shown on a
        // purple card.
        assertEquals(res.getStringArray(R.array.report_calc_body_fat_lv5)[2], fat.status.getText().toString());
        assertEquals(res.getColor(R.color.common_purple), fat.statusCard.getCardBackgroundColor().getDefaultColor());
        MetricAdapter.MetricHolder toControl = row(rows, "weight_to_control");
        assertEquals(res.getString(R.string.modulesWeightToControl_desc), toControl.name.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weightNumberIsDrawnInTheScaleVendorsSkinColours() {
        ProfileEntity profile = profile(0, 30, 175, 0);
        // Each entry is a vendor id, then the gradient's start and end colours; launch destroys
        // the previous activity before each new one starts.
        for (int[] skin : new int[][]{{14, 0xFF4FC3F7, 0xFF0277BD}, {51, 0xFFFFB74D, 0xFFE65100}}) {
            System.setProperty("scale.vendor", String.valueOf(skin[0]));
            WeightingActivity activity = launch(WeightingActivity.class, profile);
            settle(5);
            WeighingSuccessFragment success = (WeighingSuccessFragment) activity.getTopFragment();
            for (View number : new View[]{success.integerText, success.decimalText}) {
                Person.assertUsable(number);
                assertTrue("vendor " + skin[0], drawnBetween(number, skin[1], skin[2]));
            }
        }
    }

    /** Whether the view draws its text (the faint edge pixels aside) in the gradient from one colour to the other. */
    private static boolean drawnBetween(View view, int from, int to) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        int[] a = {Color.red(from), Color.green(from), Color.blue(from)};
        int[] d = {Color.red(to) - a[0], Color.green(to) - a[1], Color.blue(to) - a[2]};
        int drawn = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int p = picture.getPixel(x, y);
                // Pixels under alpha 100 are skipped, so anti-aliased edges never fail the check.
                if (Color.alpha(p) < 100) { // edges, and the text colour's own alpha
                    continue;
                }
                int[] c = {Color.red(p) - a[0], Color.green(p) - a[1], Color.blue(p) - a[2]};
                // t projects the pixel onto the from-to line, clamped to 0..1: for from (0,0,0)
                // and to (200,100,0), a pixel (100,50,0) gives t = 25000 / 50000 = 0.5.
                double t = Math.max(0, Math.min(1, (double) (c[0] * d[0] + c[1] * d[1] + c[2] * d[2])
                        / (d[0] * d[0] + d[1] * d[1] + d[2] * d[2])));
                for (int i = 0; i < 3; i++) {
                    // A channel more than 16 off the point at t fails at once: (100,100,0) gives t
                    // = 0.6, an expected value of (120,60,0) and a miss of 40 in green.
                    if (Math.abs(c[i] - t * d[i]) > 16) {
                        return false;
                    }
                }
                drawn++;
            }
        }
        // Requiring at least one counted pixel makes a blank or fully transparent view fail.
        return drawn > 0;
    }

    private static MetricAdapter.MetricHolder row(RecyclerView rows, String type) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            MetricAdapter.MetricHolder row = (MetricAdapter.MetricHolder) rows.getChildViewHolder(rows.getChildAt(i));
            // A holder is matched through its adapter position to the report entry it shows, since
            // rows carry no type of their own; only rows attached to the list are searched.
            if (((ReportActivity) rows.getContext()).report.getData().get(row.getAdapterPosition()).getTypeLabel().equals(type)) {
                return row;
            }
        }
        throw new AssertionError("no row " + type);
    }

    @Test
    public void noScaleFor120SecondsShowsTheNoDataDialog() {
        System.setProperty("scale.present", "false");
        WeightingActivity activity = launch(WeightingActivity.class, profile(0, 30, 175, 0));
        assertNull(ShadowDialog.getLatestDialog());
        // 121 seconds goes one second past the 120-second wait for a scale, which is what brings
        // up the dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(121));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button1 is the dialog's positive button; after it, the activity must be finishing.
        Person.click(dialog.findViewById(android.R.id.button1));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disconnectBeforeAReadingShowsTheCloseScreen() {
        System.setProperty("scale.present", "false");
        WeightingActivity activity = launch(WeightingActivity.class, profile(0, 30, 175, 0));
        // With no scale present, Next on the first screen opens an HtmlActivity page.
        Person.click(((WeighingFirstFragment) activity.getTopFragment()).nextButton);
        assertEquals(HtmlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Calling the listener directly with a null device stands for the scale dropping away
        // before any reading.
        activity.new DeviceListener().onDeviceDisconnected(null);
        assertEquals(View.GONE, activity.backButton.getVisibility());
        Person.click(((CloseImageFragment) activity.getTopFragment()).closeImage);
        assertTrue(activity.isFinishing());
        // No reading arrived, so nothing may have been stored.
        assertTrue(reports().isEmpty());
    }
}
