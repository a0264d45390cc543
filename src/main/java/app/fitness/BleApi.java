/*
 * Declares the Bluetooth device operations that take a GoogleApiClient and return an o_2 pending
 * result; BleClient calls the claim, unclaim and listing ones through a static implementation it
 * picks when the class loads. Claiming and unclaiming each come in two forms, by BleDevice or by
 * address string, and all four carry the BLUETOOTH permission name, while scanning, listener
 * removal and listing carry BLUETOOTH_ADMIN.
 */
package app.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.result.BleDevicesResult;

import androidx.annotation.NonNull;
import g.c0_2;

@Deprecated
public interface BleApi {
    /**
     * Takes a BleDevice; claimDeviceAddress below is its address-string counterpart, and both
     * answer with a bare Status.
     */
    @c0_2("android.permission.BLUETOOTH")
    @NonNull
    public com.google.android.gms.common.api.o_2<Status> claimDevice(@NonNull GoogleApiClient googleApiClient, @NonNull BleDevice bleDevice);

    @c0_2("android.permission.BLUETOOTH")
    @NonNull
    public com.google.android.gms.common.api.o_2<Status> claimDeviceAddress(@NonNull GoogleApiClient googleApiClient, @NonNull String str);

    @Deprecated
    @c0_2("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    public com.google.android.gms.common.api.o_2<Status> startScan(@NonNull GoogleApiClient googleApiClient, @NonNull StartBleScanRequest startBleScanRequest);

    @c0_2("android.permission.BLUETOOTH")
    @NonNull
    public com.google.android.gms.common.api.o_2<Status> unclaimDevice(@NonNull GoogleApiClient googleApiClient, @NonNull BleDevice bleDevice);

    @c0_2("android.permission.BLUETOOTH")
    @NonNull
    public com.google.android.gms.common.api.o_2<Status> unclaimDeviceAddress(@NonNull GoogleApiClient googleApiClient, @NonNull String str);

    @c0_2("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    public com.google.android.gms.common.api.o_2<Status> unregisterListener(@NonNull GoogleApiClient googleApiClient, @NonNull i3.a_2 callback);

    /**
     * The only method here whose pending result carries a BleDevicesResult rather than a Status;
     * BleClient maps it to a list with BleDevicesResult::p.
     */
    @c0_2("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    public com.google.android.gms.common.api.o_2<BleDevicesResult> listDevices(@NonNull GoogleApiClient googleApiClient);
}
