/*
 * Wraps history operations on fitness data as Tasks. Each method passes H() and its request to the
 * static impl, then adapts the pending result it gets back. Deletes, inserts, updates and listener
 * registration or unregistration come back as Task<Void> through TaskUtils.toVoid. Reads are
 * mapped through a converter singleton or written into a fresh DataReadResultAdapter. Both
 * constructors pass the same k_2.R value and the default settings, so a client built from an
 * Activity and one built from a Context differ only in their host.
 */
package app.fitness;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import app.annotation.NotNull;
import app.internal.Keep;
import app.internal.TaskUtils;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.internal.fitness.X0_2;
import com.google.android.gms.tasks.Task;

import fitness.results.DataReadResultAdapter;

@Deprecated
public class HistoryClient extends GoogleApi<com.google.android.gms.common.api.a_2.d_2.b_2>
{
	public HistoryClient(@NotNull Activity activity, @NotNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
		super(activity, com.google.android.gms.internal.fitness.k_2.R, options, Settings.DEFAULT_SETTINGS);
	}

	@Keep
	public HistoryClient(@NotNull Context context, @NotNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
		super(context, com.google.android.gms.internal.fitness.k_2.R, options, Settings.DEFAULT_SETTINGS);
	}

	/**
	 * Because this field is static, one X0_2 instance serves every HistoryClient; the part that
	 * belongs to each client is the H() value sent with each call.
	 */
	public static final HistoryOperations impl = new X0_2();
	public static final int version = 0;

	@NotNull
	public Task<Void> deleteData(@NotNull DataDeleteRequest dataDeleteRequest) {
		return TaskUtils.toVoid(impl.deleteData(H(), dataDeleteRequest));
	}

	@NotNull
	public Task<Void> insertData(@NotNull DataSet dataSet) {
		return TaskUtils.toVoid(impl.insertData(H(), dataSet));
	}

	@NotNull
	public Task<DataSet> readDataSet(@NotNull DataType dataType) {
		// readDataSet and readLatestDataSet map their results through different converter
		// singletons, so swapping the converters changes which DataSet each method returns.
		return TaskUtils.mapResult(impl.readDataSet(H(), dataType), DailyTotalDataSetConverter.INSTANCE);
	}

	@NotNull
	public Task<DataSet> readLatestDataSet(@NotNull DataType dataType) {
		return TaskUtils.mapResult(impl.readLatestDataSet(H(), dataType), DailyTotalDataSetCopyConverter.INSTANCE);
	}

	@NotNull
	public Task<DataReadResultAdapter> readData(@NotNull DataReadRequest dataReadRequest) {
		// A new adapter is built on each call, so every returned Task carries its own response
		// object.
		return TaskUtils.toResponse(impl.readData(H(), dataReadRequest), new DataReadResultAdapter());
	}

	@NotNull
	public Task<Void> registerDataUpdateListener(@NotNull DataUpdateListenerRegistrationRequest dataUpdateListenerRegistrationRequest) {
		return TaskUtils.toVoid(impl.registerDataUpdates(H(), dataUpdateListenerRegistrationRequest));
	}

	@NotNull
	public Task<Void> unregisterDataUpdates(@NotNull PendingIntent pendingIntent) {
		return TaskUtils.toVoid(impl.unregisterDataUpdates(H(), pendingIntent));
	}

	@NotNull
	public Task<Void> updateData(@NotNull DataUpdateRequest dataUpdateRequest) {
		return TaskUtils.toVoid(impl.updateData(H(), dataUpdateRequest));
	}
}
