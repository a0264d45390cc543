package app.community.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.quanolin.qingqing.widget.PermissionDialog;

public class BluetoothPermissionListener implements PermissionDialog.Callback2 {
    private final HomeFragment homeFragment;
    public BluetoothPermissionListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResult(@androidx.annotation.NonNull L5.a_2 result) {
        if (result.b) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            homeFragment.startActivityForResult(enableBtIntent, HomeFragment.REQUEST_BLUETOOTH_ENABLE);
        }
    }
}
