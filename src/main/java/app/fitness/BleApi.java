package app.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.result.BleDevicesResult;

import g.O_2;
import g.c0_2;

/**
 * Each call requires the permission named in its annotation. Claim and unclaim need BLUETOOTH;
 * scanning, unregistering a listener and listing devices need BLUETOOTH_ADMIN.
 */
@Deprecated
public interface BleApi {
    @c0_2("android.permission.BLUETOOTH")
    @O_2
    public com.google.android.gms.common.api.o_2<Status> claimDevice(@O_2 GoogleApiClient googleApiClient, @O_2 BleDevice bleDevice);

    @c0_2("android.permission.BLUETOOTH")
    @O_2
    public com.google.android.gms.common.api.o_2<Status> claimDeviceAddress(@O_2 GoogleApiClient googleApiClient, @O_2 String str);

    /**
     * Deprecated on its own, in addition to the whole interface.
     */
    @Deprecated
    @c0_2("android.permission.BLUETOOTH_ADMIN")
    @O_2
    public com.google.android.gms.common.api.o_2<Status> startScan(@O_2 GoogleApiClient googleApiClient, @O_2 StartBleScanRequest startBleScanRequest);

    @c0_2("android.permission.BLUETOOTH")
    @O_2
    public com.google.android.gms.common.api.o_2<Status> unclaimDevice(@O_2 GoogleApiClient googleApiClient, @O_2 BleDevice bleDevice);

    @c0_2("android.permission.BLUETOOTH")
    @O_2
    public com.google.android.gms.common.api.o_2<Status> unclaimDeviceAddress(@O_2 GoogleApiClient googleApiClient, @O_2 String str);

    /**
     * Needs BLUETOOTH_ADMIN, the same permission as scanning, not BLUETOOTH like claim and
     * unclaim.
     */
    @c0_2("android.permission.BLUETOOTH_ADMIN")
    @O_2
    public com.google.android.gms.common.api.o_2<Status> unregisterListener(@O_2 GoogleApiClient googleApiClient, @O_2 i3.a_2 callback);

    @c0_2("android.permission.BLUETOOTH_ADMIN")
    @O_2
    public com.google.android.gms.common.api.o_2<BleDevicesResult> listDevices(@O_2 GoogleApiClient googleApiClient);
}
