/*
 * A remote call that starts a BLE scan. It casts the client and the task source, then looks up the
 * registry's scan entry for the listener holder. It wraps the task source in a y1_2 callback built
 * by I. Finally it sends a StartBleScanRequest with the data types, the entry and the timeout to
 * the service's E2.
 */
package app.fitness;

import android.os.RemoteException;

import app.internal.ApiClient;
import app.listener.ListenerRegistry;
import app.listener.RegisteredEntry;
import app.listener.SensorListener;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.internal.fitness.a0_2;
import com.google.android.gms.internal.fitness.i2_2;
import com.google.android.gms.internal.fitness.t0_2;
import com.google.android.gms.internal.fitness.y1_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import connectionless.api.RemoteCall;

import java.util.List;

public final class StartBleScanOperation implements RemoteCall
{
	public StartBleScanOperation(BleClient bleClient, ListenerHolder listenerHolder, List dataTypes, int timeoutSeconds) {
		this.listenerHolder = listenerHolder;
		this.dataTypes = dataTypes;
		this.timeoutSeconds = timeoutSeconds;
	}

	public final ListenerHolder listenerHolder;
	public final List dataTypes;
	/**
	 * The timeout is passed unchanged into the request, and no range is checked here.
	 */
	public final int timeoutSeconds;

	@Override
	public final void execute (Object client, Object source) throws RemoteException {
		// Both casts throw ClassCastException if the caller passes other types.
		ApiClient apiClient = (i2_2) client;
		TaskCompletionSource taskSource = (TaskCompletionSource) source;
		RegisteredEntry entry = ListenerRegistry.getInstance().findScanEntry(listenerHolder);
		y1_2 callback = y1_2.I(taskSource);
		((a0_2) apiClient.getService()).E2(new StartBleScanRequest(dataTypes, (SensorListener) entry, timeoutSeconds, (t0_2) callback));
	}
}
