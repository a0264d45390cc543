/*
 * Remote step that registers a listener: given the service client and the task source, it gets a
 * transport for the stored holder from i3.j_2.a(), wraps the task source in a y1_2 callback, and
 * sends both with the listener in a zzak request through D2.
 */
package app.fitness;

import android.os.RemoteException;

import com.google.android.gms.fitness.request.zzak;
import com.google.android.gms.internal.fitness.g0_2;
import com.google.android.gms.internal.fitness.y1_2;

public final class RegisterListenerOperation implements F2.n_2 {

    public final com.google.android.gms.common.api.internal.f_2 listenerHolder;
    public final i3.c_2 listener;

    public RegisterListenerOperation(ListenerClient client, com.google.android.gms.common.api.internal.f_2 listenerHolder, i3.c_2 listener) {
        this.listenerHolder = listenerHolder;
        this.listener = listener;
    }

    @Override
    public final void a(final Object obj, Object obj2) throws RemoteException {
        I2.e_2 client = (com.google.android.gms.internal.fitness.A_2) obj;
        r3.n_2 taskSource = (r3.n_2) obj2;
        i3.l_2 transport = i3.j_2.a().b(this.listenerHolder);
        y1_2 callback = y1_2.I(taskSource);
        ((g0_2) client.N()).D2(new zzak(this.listener, transport, null, callback));
    }
}
