/*
 * Receives the result of the Bluetooth permission dialog that HomeFragmentV2 shows. When the
 * result's b flag is set, it asks the system to enable Bluetooth with request code 1001. The
 * fragment's onActivityResult then continues the weighing flow.
 */
package com.quanolin.qingqing.activity.fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import b9.a_2;

import com.quanolin.qingqing.widget.PermissionDialog;

import d.h0_2;

public class BluetoothPermissionListener implements PermissionDialog.OnResultListener {
    public final HomeFragmentV2 fragment;

    public BluetoothPermissionListener(HomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(@h0_2 a_2 permissionResult) {
        if (permissionResult.b) {
            Intent openBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            fragment.startActivityForResult(openBluetooth, 1001);
        }
    }
}
