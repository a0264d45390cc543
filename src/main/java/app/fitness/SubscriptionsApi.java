/*
 * Declares the client-based contract for recording subscriptions. It covers subscribing by
 * DataSource or DataType, listing all subscriptions or only those of one type, and unsubscribing
 * by source, type or whole Subscription. Each call returns a PendingResult tied to the given
 * GoogleApiClient.
 */
package app.fitness;

import android.Manifest;
import android.annotation.SuppressLint;

import app.annotation.NotNull;
import app.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

@Deprecated
public interface SubscriptionsApi
{
	/**
	 * Only the two subscribe calls carry the conditional permission annotation, meaning fine
	 * location or body sensors may be needed depending on the request. Listing and unsubscribing
	 * carry none.
	 */
	@SuppressLint("InlinedApi")
	@NotNull
	@RequiresPermission(conditional = true, anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS})
	PendingResult<Status> subscribeDataSource(@NotNull GoogleApiClient client, @NotNull DataSource dataSource);

	@SuppressLint("InlinedApi")
	@NotNull
	@RequiresPermission(conditional = true, anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS})
	PendingResult<Status> subscribeDataType(@NotNull GoogleApiClient client, @NotNull DataType dataType);

	@NotNull
	PendingResult<ListSubscriptionsResult> listSubscriptions(@NotNull GoogleApiClient client);

	@NotNull
	PendingResult<ListSubscriptionsResult> listSubscriptionsForType(@NotNull GoogleApiClient client, @NotNull DataType dataType);

	@NotNull
	PendingResult<Status> unsubscribeDataSource(@NotNull GoogleApiClient client, @NotNull DataSource dataSource);

	@NotNull
	PendingResult<Status> unsubscribeDataType(@NotNull GoogleApiClient client, @NotNull DataType dataType);

	/**
	 * This takes a whole Subscription. SubscriptionsClient never calls it; instead it turns a
	 * Subscription into an unsubscribe by type or by source.
	 */
	@NotNull
	PendingResult<Status> unsubscribeSubscription(@NotNull GoogleApiClient client, @NotNull Subscription subscription);
}
