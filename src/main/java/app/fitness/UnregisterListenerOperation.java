/*
 * Remote step that removes a listener: it looks up the transport for the stored holder through
 * i3.j_2.a().d and, when one is found, sends it in a zzan request through E2 with a y1_2 callback
 * built over the task source.
 */
package app.fitness;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.fitness.request.zzan;
import com.google.android.gms.internal.fitness.g0_2;
import com.google.android.gms.internal.fitness.t0_2;
import com.google.android.gms.internal.fitness.y1_2;

import h3.E_2;

public final class UnregisterListenerOperation implements F2.n_2 {

    public final com.google.android.gms.common.api.internal.f_2 listenerHolder;

    public UnregisterListenerOperation(ListenerClient client, com.google.android.gms.common.api.internal.f_2 listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void a(Object obj, Object obj2) throws RemoteException {
        I2.e_2 client = (com.google.android.gms.internal.fitness.A_2) obj;
        r3.n_2 taskSource = (r3.n_2) obj2;
        i3.l_2 transport = i3.j_2.a().d(this.listenerHolder);
        // When no transport is found, the task completes with false at once and no remote call is
        // made.
        if (transport == null) {
            taskSource.c(Boolean.valueOf(false));
            return;
        }
        y1_2 callback = y1_2.d1(taskSource);
        ((g0_2) client.N()).E2(new zzan((E_2) transport, (PendingIntent) null, (t0_2) callback));
    }
}
