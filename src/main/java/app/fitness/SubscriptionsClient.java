/*
 * Exposes subscription management as Tasks over the static g1_2 impl and passes H() with every
 * call. The two list calls map ListSubscriptionsResult through p into List<Subscription>. The
 * subscribe and unsubscribe calls are reduced to Task<Void> through TaskUtils.toVoid. Both
 * constructors pass s_2.R and the default settings.
 */
package app.fitness;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import app.annotation.NotNull;
import app.annotation.RequiresPermission;
import app.internal.Converters;
import app.internal.Keep;
import app.internal.TaskUtils;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;
import com.google.android.gms.internal.fitness.g1_2;
import com.google.android.gms.internal.fitness.s_2;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class SubscriptionsClient extends GoogleApi<com.google.android.gms.common.api.a_2.d_2.b_2>
{
	public SubscriptionsClient(@NotNull Activity activity, @NotNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
		super(activity, s_2.R, options, Settings.DEFAULT_SETTINGS);
	}

	@Keep
	public SubscriptionsClient(@NotNull Context context, @NotNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
		super(context, s_2.R, options, Settings.DEFAULT_SETTINGS);
	}

	public static final SubscriptionsApi impl = new g1_2();

	@NotNull
	public Task<List<Subscription>> listSubscriptions() {
		return TaskUtils.mapResult(impl.listSubscriptions(H()), ListSubscriptionsResult::p);
	}

	@NotNull
	public Task<List<Subscription>> listSubscriptionsForType(@NotNull DataType dataType) {
		return TaskUtils.mapResult(impl.listSubscriptionsForType(H(), dataType), ListSubscriptionsResult::p);
	}

	@SuppressLint("InlinedApi")
	@NotNull
	@RequiresPermission(conditional = true, anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS})
	public Task<Void> subscribeDataSource(@NotNull DataSource dataSource) {
		return TaskUtils.toVoid(impl.subscribeDataSource(H(), dataSource));
	}

	@SuppressLint("InlinedApi")
	@NotNull
	@RequiresPermission(conditional = true, anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS})
	public Task<Void> subscribeDataType(@NotNull DataType dataType) {
		return TaskUtils.toVoid(impl.subscribeDataType(H(), dataType));
	}

	@NotNull
	public Task<Void> unsubscribeDataSource(@NotNull DataSource dataSource) {
		return TaskUtils.toVoid(impl.unsubscribeDataSource(H(), dataSource));
	}

	@NotNull
	public Task<Void> unsubscribeDataType(@NotNull DataType dataType) {
		return TaskUtils.toVoid(impl.unsubscribeDataType(H(), dataType));
	}

	/**
	 * Chooses the call by what the Subscription holds. If t() is non-null, the converted t() is
	 * removed as a DataType; otherwise the converted p() is removed as a DataSource. A
	 * subscription with a t() value is therefore removed by type even when p() is also set, and
	 * impl.unsubscribeSubscription is not used.
	 */
	@NotNull
	public Task<Void> unsubscribeSubscription(@NotNull Subscription subscription) {
		return TaskUtils.toVoid((subscription.t() != null)
				? impl.unsubscribeDataType(H(), Converters.convert(subscription.t()))
				: impl.unsubscribeDataSource(H(), Converters.convert(subscription.p())));
	}
}
