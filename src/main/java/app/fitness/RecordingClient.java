/*
 * Exposes recording as Tasks over the static k1_2 impl. Data-source lookup, intent subscription
 * and intent unsubscription go to impl along with H() and are adapted by TaskUtils. Listener
 * subscriptions take a different path. subscribeListener gets a ListenerHolder from a0 and
 * registers a pair of operations, RegisterListenerOperation and UnregisterListenerOperation, on
 * that holder. unsubscribeListener releases the registration through a key built from the same
 * listener and the DataPointListener simple name.
 */
package app.fitness;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import app.annotation.NotNull;
import app.annotation.RequiresPermission;
import app.internal.Keep;
import app.internal.TaskUtils;
import app.listener.DataPointListener;
import app.listener.SubscriptionRequest;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;
import com.google.android.gms.internal.fitness.A_2;
import com.google.android.gms.internal.fitness.k1_2;
import com.google.android.gms.tasks.Task;

import java.util.List;

@Deprecated
public class RecordingClient extends GoogleApi<com.google.android.gms.common.api.a_2.d_2.b_2>
{
	public RecordingClient(@NotNull Activity activity, @NotNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
		super(activity, A_2.R, options, Settings.DEFAULT_SETTINGS);
	}

	@Keep
	public RecordingClient(@NotNull Context context, @NotNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
		super(context, A_2.R, options, Settings.DEFAULT_SETTINGS);
	}

	public static final RecordingApi impl = new k1_2();

	@NotNull
	public Task<List<DataSource>> findDataSources(@NotNull DataSourcesRequest dataSourcesRequest) {
		// DataSourcesResult::p is the mapper, so the Task yields the List<DataSource> that p
		// returns.
		return TaskUtils.mapResult(impl.findDataSources(H(), dataSourcesRequest), DataSourcesResult::p);
	}

	@SuppressLint("InlinedApi")
	@NotNull
	@RequiresPermission(conditional = true, anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS})
	public Task<Void> subscribeIntent(@NotNull SubscriptionRequest subscriptionRequest, @NotNull PendingIntent pendingIntent) {
		return TaskUtils.toVoid(impl.subscribeIntent(H(), subscriptionRequest, pendingIntent));
	}

	@SuppressLint("InlinedApi")
	@NotNull
	@RequiresPermission(conditional = true, anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS})
	public Task<Void> subscribeListener(@NotNull SubscriptionRequest request, @NotNull DataPointListener listener) {
		// The tag used here is DataPointListener's simple name, and it must match the tag in
		// unsubscribeListener. Otherwise the key built there would not match this holder.
		ListenerHolder<DataPointListener> holder = a0(listener, DataPointListener.class.getSimpleName());
		// The builder binds the register and unregister operations to the same holder, so the
		// unregister operation acts on exactly what the register operation set up.
		return P(RegistrationMethods.builder().withHolder(holder)
				.register(new RegisterListenerOperation(this, holder, request))
				.unregister(new UnregisterListenerOperation(this, holder))
				.build());
	}

	@NotNull
	public Task<Void> unsubscribeIntent(@NotNull PendingIntent pendingIntent) {
		return TaskUtils.toVoid(impl.unsubscribeIntent(H(), pendingIntent));
	}

	/**
	 * This call is not reduced by toVoid. It returns the Task<Boolean> from Q, built from a key
	 * made of the listener and the same tag used in subscribeListener.
	 */
	@NotNull
	public Task<Boolean> unsubscribeListener(@NotNull DataPointListener listener) {
		return Q(ListenerHolders.createListenerKey(listener, DataPointListener.class.getSimpleName()));
	}
}
