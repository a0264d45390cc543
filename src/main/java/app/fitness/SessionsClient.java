/*
 * Exposes session operations as Tasks over the static v1_2 impl and passes H() with each call.
 * Calls without a useful payload are reduced to Task<Void> through TaskUtils.toVoid. readSession
 * fills a new SessionReadResultAdapter for each call. stopSession maps the SessionStopResult
 * through p into a List<Session>. Both constructors pass J.R and the default settings.
 */
package app.fitness;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import app.annotation.NonNull;
import app.annotation.NotNull;
import app.internal.Keep;
import app.internal.TaskUtils;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.fitness.SessionsApi;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionStopResult;
import com.google.android.gms.internal.fitness.J;
import com.google.android.gms.internal.fitness.v1_2;
import com.google.android.gms.tasks.Task;

import fitness.results.SessionReadResultAdapter;

import java.util.List;

@Deprecated
public class SessionsClient extends GoogleApi<com.google.android.gms.common.api.a_2.d_2.b_2>
{
	public SessionsClient(@NotNull Activity activity, @NotNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
		super(activity, J.R, options, Settings.DEFAULT_SETTINGS);
	}

	@Keep
	public SessionsClient(@NotNull Context context, @NotNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
		super(context, J.R, options, Settings.DEFAULT_SETTINGS);
	}

	public static final SessionsApi impl = new v1_2();

	@NotNull
	public Task<Void> insertSession(@NotNull SessionInsertRequest sessionInsertRequest) {
		return TaskUtils.toVoid(impl.insertSession(H(), sessionInsertRequest));
	}

	@NotNull
	public Task<SessionReadResultAdapter> readSession(@NotNull SessionReadRequest sessionReadRequest) {
		// A fresh adapter is created on each read, so results from separate calls never share one
		// response object.
		return TaskUtils.toResponse(impl.readSession(H(), sessionReadRequest), new SessionReadResultAdapter());
	}

	@NotNull
	public Task<Void> stopSessionByIntent(@NotNull PendingIntent pendingIntent) {
		// Passes only the PendingIntent to impl.b and discards the result payload through toVoid.
		return TaskUtils.toVoid(impl.b(H(), pendingIntent));
	}

	@NotNull
	public Task<Void> updateSession(@NotNull Session session) {
		return TaskUtils.toVoid(impl.startSession(H(), session));
	}

	@NotNull
	public Task<List<Session>> stopSession(@NonNull String sessionIdentifier) {
		// The Task yields the list from SessionStopResult.p, so the caller receives sessions
		// rather than a bare status.
		return TaskUtils.mapResult(impl.stopSession(H(), sessionIdentifier), SessionStopResult::p);
	}

	@NotNull
	public Task<Void> listenSessionsIntent(@NotNull PendingIntent intent) {
		// Like stopSessionByIntent, this hands impl only a PendingIntent, here through a, and
		// reduces the outcome to Task<Void>.
		return TaskUtils.toVoid(impl.a(H(), intent));
	}
}
