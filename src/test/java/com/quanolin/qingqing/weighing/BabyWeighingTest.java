/*
 * Runs the baby weighing, where the scale property lists readings in order: the first reading is
 * the adult alone, and a later reading that rises by more than 2 kg counts as adult plus baby,
 * with the rise taken as the baby's weight. The first test starts from Home, so it sets up
 * Bluetooth, the permissions and location until Home's weigh entry opens the baby screen. The
 * other tests launch the screen directly through weigh and check when a rise is too small or
 * negative.
 */
package com.quanolin.qingqing.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import app.community.ui.HomeFragment;
import app.util.UserHelper;
import app.weighing.ui2.BabyWeightFragment;
import app.weighing.ui2.ReportFragment;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.baby.BabyWeightingActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The baby weighing: the adult alone, then the adult holding the baby (a 60 cm baby profile). */
@RunWith(RobolectricTestRunner.class)
public class BabyWeighingTest extends WeighingTestBase {

    /**
     * Readings are comma-separated, in the order the scale sends them; the profile is the 60 cm
     * baby.
     */
    private BabyWeightingActivity weigh(String readings) {
        System.setProperty("scale.weight", readings);
        return launch(BabyWeightingActivity.class, profile(4, 0, 60, 0));
    }

    @Test
    public void homeWeighEntryOfABabyWeighsTheGainOverTheAdult() {
        // As on a device, starting an activity the manifest does not declare throws.
        shadowOf(App.getInstance()).checkActivities(true);
        // The baby profile must be in Realm and the user's info marked complete for Home to offer
        // the baby weighing.
        ProfileEntity baby = profile(4, 0, 60, 0);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(baby));
        UserHelper.setFullInfoDone();
        UserHelper.setNeedShowManualTip(false);
        // BLE support, the scan and connect permissions, an enabled adapter and GPS are all set so
        // Home's Bluetooth entry starts weighing instead of asking for any of them.
        shadowOf(App.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = start(MainActivity.class, new Intent(App.getInstance(), MainActivity.class));
        settle(2);

        // 64.5 − 60 gives a 4.5 kg baby.
        System.setProperty("scale.weight", "60,64.5");
        Person.click(main.findFragment(HomeFragment.class).bluetoothText);
        Intent weigh = shadowOf(main).getNextStartedActivity();
        assertEquals(BabyWeightingActivity.class.getName(), weigh.getComponent().getClassName());
        // The watch starts before the weighing activity, so the first local save is seen.
        List<String> stored = watchReports();
        BabyWeightingActivity activity = start(BabyWeightingActivity.class, weigh);
        settle(5);

        ReportFragment result = (ReportFragment) activity.getTopFragment();
        Person.assertUsable(result.weightText);
        assertTrue(result.weightText.getText().toString(), result.weightText.getText().toString().startsWith("4.5"));
        ReportEntity server = api.getProfileReport(baby.getId()).blockingFirst().getData();
        assertEquals(4.5, server.getWeight(), 0);
        // BMI 4.5 / 0.6² = 12.5.
        assertEquals(12.5, server.getBmi(), 0.005);
        assertTrue(stored.get(0), stored.get(0).matches("localReport\\d+ 4.5 true"));
        assertEquals(List.of(server.getReportId() + " 4.5 false"), stored.subList(1, stored.size()));

        Person.click(result.nextButton);
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGainUnder2KgIsStillTheAdult() {
        // 61.5 is only 1.5 over 60, so it stays the adult; 63 is again 1.5 over that new 61.5, so
        // no baby weight is taken.
        BabyWeightingActivity activity = weigh("60,61.5,63");
        settle(5);
        assertTrue(activity.getTopFragment() instanceof BabyWeightFragment);
        assertTrue(reports().isEmpty());

        activity = weigh("60,61.5,64");
        settle(5);
        // 64 − 61.5 = 2.5, which is more than 2 kg, so it is stored.
        assertEquals(2.5, reports().get(0).getWeight(), 0);
    }

    @Test
    public void aReadingBelowTheAdultShowsNoBabyWeight() {
        // 59.8 is below the adult's 60, so the screen shows 0 and stores nothing.
        BabyWeightingActivity activity = weigh("60,59.8");
        settle(5);
        BabyWeightFragment weighing = (BabyWeightFragment) activity.getTopFragment();
        assertTrue(weighing.weightText.getText().toString(), weighing.weightText.getText().toString().startsWith("0"));
        assertTrue(reports().isEmpty());
    }
}
