/*
 * Exposes Bluetooth device operations as r3.m_2 tasks on top of the k_2 base class. A static
 * initializer picks one BleApi implementation, C0_2 or z1_2, from V2.v_2.g(). The claim, unclaim
 * and listing methods pass H() and their argument to that implementation and convert the pending
 * result through I2.t_2. Listener registration goes through the base class with start and stop
 * scan operations instead, and both listener methods return a failed task when the same check is
 * false.
 */
package app.fitness;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.BleDevicesResult;
import com.google.android.gms.internal.fitness.C0_2;
import com.google.android.gms.internal.fitness.i2_2;
import com.google.android.gms.internal.fitness.z1_2;

import androidx.annotation.NonNull;
import g.c0_2;

import java.util.List;

@Deprecated
public class BleClient extends com.google.android.gms.common.api.k_2<com.google.android.gms.common.api.a_2.d_2.b_2> {

    /**
     * Shared by every instance and final, and assigned once in the static block at the end of the
     * class, so the chosen implementation does not change while the process runs.
     */
    public static final BleApi bleApi;

    @I2.y_2
    public BleClient(@NonNull Context context, @NonNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
        super(context, i2_2.R, options, com.google.android.gms.common.api.k_2.a_2.c);
    }

    @c0_2("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    public r3.m_2<Void> registerListener(@NonNull List<DataType> list, int i, @NonNull i3.a_2 callback) {
        // When the check is false, the method never touches the listener machinery and returns an
        // already-failed task whose exception is built from z1_2.a.
        if (!V2.v_2.g()) {
            return r3.p_2.f(new com.google.android.gms.common.api.b_2(z1_2.a));
        }
        // The holder is keyed by the callback plus the simple class name of i3.a_2;
        // unregisterListener builds its key from the same two values so that it refers to this
        // registration.
        com.google.android.gms.common.api.internal.f_2 listenerHolder = a0(callback, i3.a_2.class.getSimpleName());
        return P(com.google.android.gms.common.api.internal.i_2.a().h(listenerHolder)
                .c(new StartBleScanOperation(this, listenerHolder, list, i))
                .g(new StopBleScanOperation(this, listenerHolder)).a());
    }

    @c0_2("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    public r3.m_2<Boolean> unregisterListener(@NonNull i3.a_2 callback) {
        if (!V2.v_2.g()) {
            return r3.p_2.f(new com.google.android.gms.common.api.b_2(z1_2.a));
        }
        return Q(com.google.android.gms.common.api.internal.g_2.c(callback, i3.a_2.class.getSimpleName()));
    }

    public BleClient(@NonNull Activity activity, @NonNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
        super(activity, i2_2.R, options, com.google.android.gms.common.api.k_2.a_2.c);
    }

    @c0_2("android.permission.BLUETOOTH")
    @NonNull
    public r3.m_2<Void> claimDeviceAddress(@NonNull String str) {
        return I2.t_2.c(bleApi.claimDeviceAddress(H(), str));
    }

    @c0_2("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    public r3.m_2<List<BleDevice>> listDevices() {
        // BleDevicesResult::p is the mapper that turns the pending result into the List<BleDevice>
        // the task completes with.
        return I2.t_2.b(bleApi.listDevices(H()), BleDevicesResult::p);
    }

    @c0_2("android.permission.BLUETOOTH")
    @NonNull
    public r3.m_2<Void> unclaimDeviceAddress(@NonNull String str) {
        return I2.t_2.c(bleApi.unclaimDeviceAddress(H(), str));
    }

    @c0_2("android.permission.BLUETOOTH")
    @NonNull
    public r3.m_2<Void> claimDevice(@NonNull BleDevice bleDevice) {
        return I2.t_2.c(bleApi.claimDevice(H(), bleDevice));
    }

    @c0_2("android.permission.BLUETOOTH")
    @NonNull
    public r3.m_2<Void> unclaimDevice(@NonNull BleDevice bleDevice) {
        return I2.t_2.c(bleApi.unclaimDevice(H(), bleDevice));
    }

    static {
        BleApi bleApi2;
        if (V2.v_2.g()) {
            bleApi2 = new C0_2();
        } else {
            bleApi2 = new z1_2();
        }
        bleApi = bleApi2;
    }
}
