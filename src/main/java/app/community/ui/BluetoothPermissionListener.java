/*
 * Handles the result of the Bluetooth permission dialog that HomeFragment shows. When the
 * permissions are granted, it asks the system to turn Bluetooth on, and the answer comes back to
 * HomeFragment.
 */
package app.community.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.quanolin.qingqing.widget.PermissionDialog;
import com.tbruyelle.rxpermissions2.Permission;

public class BluetoothPermissionListener implements PermissionDialog.Callback2 {
    private final HomeFragment homeFragment;
    public BluetoothPermissionListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResult(@androidx.annotation.NonNull Permission result) {
        // A denial does nothing here. Starting the request through the fragment with
        // REQUEST_BLUETOOTH_ENABLE sends the result to HomeFragment.onActivityResult.
        if (result.granted) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            homeFragment.startActivityForResult(enableBtIntent, HomeFragment.REQUEST_BLUETOOTH_ENABLE);
        }
    }
}
