/*
 * Offers data type create, read and delete-all as r3.m_2 tasks on the k_2 base class, forwarding
 * each call with H() to one shared J0_2 implementation and converting the pending result through
 * I2.t_2.
 */
package app.fitness;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.internal.fitness.J0_2;
import com.google.android.gms.internal.fitness.q2_2;

import androidx.annotation.NonNull;

@Deprecated
public class DataTypeClient extends com.google.android.gms.common.api.k_2<com.google.android.gms.common.api.a_2.d_2.b_2> {

    public static final int DEFAULT_FLAGS = 0;
    public static final DataTypeApi dataTypeApi = new J0_2();

    @I2.y_2
    public DataTypeClient(@NonNull Context context, @NonNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
        super(context, q2_2.R, options, com.google.android.gms.common.api.k_2.a_2.c);
    }

    @Deprecated
    @NonNull
    public r3.m_2<DataType> createDataType(@NonNull DataTypeCreateRequest dataTypeCreateRequest) {
        // Create and read both yield a DataType but go through separate singleton mappers,
        // DataTypeResultMapper here and DataTypeResultExtractor in readDataType.
        return I2.t_2.b(dataTypeApi.createDataType(H(), dataTypeCreateRequest), DataTypeResultMapper.INSTANCE);
    }

    @NonNull
    public r3.m_2<Void> deleteAllDataTypes() {
        // Only the Status comes back, so the task completes with Void.
        return I2.t_2.c(dataTypeApi.deleteAllDataTypes(H()));
    }

    @Deprecated
    @NonNull
    public r3.m_2<DataType> readDataType(@NonNull String str) {
        return I2.t_2.b(dataTypeApi.readDataType(H(), str), DataTypeResultExtractor.INSTANCE);
    }

    public DataTypeClient(@NonNull Activity activity, @NonNull com.google.android.gms.common.api.a_2.d_2.b_2 options) {
        super(activity, q2_2.R, options, com.google.android.gms.common.api.k_2.a_2.c);
    }
}
