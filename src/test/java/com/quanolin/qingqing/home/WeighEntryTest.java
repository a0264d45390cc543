/*
 * Taps Home's weigh entry once per condition, changing one device or profile setting before each
 * tap and checking what the app starts. The tap helper waits out the click throttle and returns
 * the next started activity, or null when only a toast or a dialog appeared. The last two steps
 * answer the Bluetooth enable request and the location settings screen through receiveResult, so
 * the order of the steps matters.
 */
package com.quanolin.qingqing.home;

import com.quanolin.qingqing.R;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.activity.weighing.WeightingActivity;
import com.quanolin.qingqing.widget.PermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.community.ui.HomeFragment;
import app.util.UserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weigh entry ("bluetooth" text): an incomplete profile goes to ProfileActivity; without
 * Bluetooth LE a toast; Bluetooth off asks for the scan/connect permissions, then to enable it;
 * with location off the location settings open; otherwise the weighing screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class WeighEntryTest {

    /**
     * Click, let the background work settle, wait past the throttle, then read what was started.
     */
    private static Intent tap(MainActivity main, HomeFragment home) {
        Person.click(home.bluetoothText);
        HomeSupport.settle();
        // Clicks are throttled to one per 800 ms.
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Null when the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void checksProfileBluetoothPermissionsAndLocationBeforeWeighing() {
        HomeSupport.signUp("Ann");
        // Keeps the manual tip dialog from blocking the weigh entry.
        UserHelper.setNeedShowManualTip(false);
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = HomeSupport.startMain();
        HomeFragment home = HomeSupport.home(main);

        // The profile is not yet marked complete, so the tap leads to ProfileActivity.
        assertEquals(ProfileActivity.class.getName(), tap(main, home).getComponent().getClassName());

        UserHelper.setFullInfoDone();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        // Without Bluetooth LE nothing starts and a toast explains why.
        assertNull(tap(main, home));
        assertEquals(home.getString(R.string.string_11e), ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertNull(tap(main, home));
        // Bluetooth is off and the scan and connect permissions are not granted, so a
        // PermissionDialog is shown under the tag "ProfileActivity" instead of an activity.
        assertTrue(home.getFragmentManager().findFragmentByTag("ProfileActivity") instanceof PermissionDialog);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        Intent enable = tap(main, home);
        // With both permissions granted, the tap asks the system to turn Bluetooth on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Both location providers are off when Bluetooth is reported enabled, so the location
        // settings open next.
        shadowOf(main).receiveResult(enable, Activity.RESULT_OK, null);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Leaving settings with only the network provider on is enough to go on; the weighing
        // screen starts even though the result is RESULT_CANCELED.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent weigh = shadowOf(main).getNextStartedActivity();
        assertEquals(WeightingActivity.class.getName(), weigh.getComponent().getClassName());
    }
}
