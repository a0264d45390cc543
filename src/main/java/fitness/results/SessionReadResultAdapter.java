/*
 * Wraps a SessionReadResult in a Response and exposes its sessions, Status and data sets; each
 * getter calls getResult() and forwards to it, holding no state of its own.
 */
package fitness.results;

import sdk.ExposedApi;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.result.SessionReadResult;

import annotation.NonNullable;

import java.util.List;

public class SessionReadResultAdapter extends Response<SessionReadResult> {

    /**
     * The body is empty; all data comes through getResult().
     */
    @ExposedApi
    public SessionReadResultAdapter() {
    }

    @NonNullable
    public List<Session> getSessions() {
        return getResult().getSessions();
    }

    @NonNullable
    public Status getStatus() {
        return getResult().getStatus();
    }

    @NonNullable
    public List<DataSet> getDataSetsForSession(@NonNullable Session session) {
        return getResult().getDataSet(session);
    }

    /**
     * Both per-session lookups use the overloaded getDataSet, this one also narrowing by DataType.
     */
    @NonNullable
    public List<DataSet> getDataSetsForSessionAndType(@NonNullable Session session, @NonNullable DataType dataType) {
        return getResult().getDataSet(session, dataType);
    }
}
