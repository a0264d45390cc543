/*
 * Declares the client-based contract for recording. It covers finding data sources and subscribing
 * or unsubscribing by PendingIntent or by DataPointListener, and each call returns a PendingResult
 * for the given GoogleApiClient.
 */
package app.fitness;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;

import app.annotation.NotNull;
import app.annotation.RequiresPermission;
import app.listener.DataPointListener;
import app.listener.SubscriptionRequest;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;

@Deprecated
public interface RecordingApi
{
	@NotNull
	PendingResult<DataSourcesResult> findDataSources(@NotNull GoogleApiClient client, @NotNull DataSourcesRequest request);

	/**
	 * With conditional = true, either fine location or body sensors may be required depending on
	 * the request, not on every call. InlinedApi is suppressed because the permission constants
	 * are referenced inline.
	 */
	@SuppressLint("InlinedApi")
	@NotNull
	@RequiresPermission(conditional = true, anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS})
	PendingResult<Status> subscribeIntent(@NotNull GoogleApiClient client, @NotNull SubscriptionRequest request, @NotNull PendingIntent intent);

	@SuppressLint("InlinedApi")
	@NotNull
	@RequiresPermission(conditional = true, anyOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS})
	PendingResult<Status> subscribeListener(@NotNull GoogleApiClient client, @NotNull SubscriptionRequest request, @NotNull DataPointListener listener);

	/**
	 * The unsubscribe variants take only the intent or listener and no request, so a registration
	 * is identified by that object alone.
	 */
	@NotNull
	PendingResult<Status> unsubscribeIntent(@NotNull GoogleApiClient client, @NotNull PendingIntent intent);

	@NotNull
	PendingResult<Status> unsubscribeListener(@NotNull GoogleApiClient client, @NotNull DataPointListener listener);
}
