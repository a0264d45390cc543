/*
 * A remote call that removes a registered sensor listener. It finds the registry entry for the
 * holder and completes the task with false if there is none. Otherwise it sends a zzbb request
 * carrying the entry and a y1_2 callback built by d1 to the service's F2.
 */
package app.fitness;

import android.os.RemoteException;

import app.internal.ApiClient;
import app.listener.ListenerRegistry;
import app.listener.RegisteredEntry;
import app.listener.SensorListener;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.fitness.request.zzbb;
import com.google.android.gms.internal.fitness.a0_2;
import com.google.android.gms.internal.fitness.i2_2;
import com.google.android.gms.internal.fitness.t0_2;
import com.google.android.gms.internal.fitness.y1_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import connectionless.api.RemoteCall;

public final class UnregisterListenerOperation2 implements RemoteCall
{
	public final ListenerHolder listenerHolder;

	public UnregisterListenerOperation2(BleClient bleClient, ListenerHolder listenerHolder) {
		this.listenerHolder = listenerHolder;
	}

	@Override
	public final void execute(Object client, Object source) throws RemoteException {
		ApiClient apiClient = (i2_2) client;
		TaskCompletionSource taskSource = (TaskCompletionSource) source;
		RegisteredEntry entry = ListenerRegistry.getInstance().findEntry(listenerHolder);
		// When no entry is found, the task finishes with false right away and no remote request is
		// sent.
		if (entry == null) {
			taskSource.setResult(false);
			return;
		}
		y1_2 callback = y1_2.d1(taskSource);
		((a0_2) apiClient.getService()).F2(new zzbb((SensorListener) entry, (t0_2) callback));
	}
}
