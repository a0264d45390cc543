package app.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.result.DataTypeResult;

import g.O_2;

/**
 * createDataType and readDataType are deprecated individually; deleteAllDataTypes is not.
 */
@Deprecated
public interface DataTypeApi {
    @Deprecated
    @O_2
    public com.google.android.gms.common.api.o_2<DataTypeResult> createDataType(@O_2 GoogleApiClient googleApiClient, @O_2 DataTypeCreateRequest dataTypeCreateRequest);

    /**
     * Yields only a Status, so the client turns it into a Void task.
     */
    @O_2
    public com.google.android.gms.common.api.o_2<Status> deleteAllDataTypes(@O_2 GoogleApiClient googleApiClient);

    @Deprecated
    @O_2
    public com.google.android.gms.common.api.o_2<DataTypeResult> readDataType(@O_2 GoogleApiClient googleApiClient, @O_2 String str);
}
