/*
 * Declares the custom data type operations that DataTypeClient calls through its static J0_2
 * instance, each taking a GoogleApiClient and returning an o_2 pending result.
 */
package app.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.result.DataTypeResult;

import androidx.annotation.NonNull;

@Deprecated
public interface DataTypeApi {
    @Deprecated
    @NonNull
    public com.google.android.gms.common.api.o_2<DataTypeResult> createDataType(@NonNull GoogleApiClient googleApiClient, @NonNull DataTypeCreateRequest dataTypeCreateRequest);

    /**
     * Unlike create and read, this answers with only a Status, which DataTypeClient turns into a
     * Void task.
     */
    @NonNull
    public com.google.android.gms.common.api.o_2<Status> deleteAllDataTypes(@NonNull GoogleApiClient googleApiClient);

    @Deprecated
    @NonNull
    public com.google.android.gms.common.api.o_2<DataTypeResult> readDataType(@NonNull GoogleApiClient googleApiClient, @NonNull String str);
}
