/*
 * Wraps a DataReadResult in a Response and exposes its data: each getter calls getResult() on
 * every call and forwards to the matching DataReadResult accessor, keeping no state of its own.
 * The two DataSet lookups differ only in the key, DataType or DataSource, passed to the overloaded
 * getDataSet.
 */
package fitness.results;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataReadResult;

import annotation.NonNullable;

import java.util.List;

public class DataReadResultAdapter extends Response<DataReadResult> {

    @NonNullable
    public DataSet getDataSetForType(@NonNullable DataType dataType) {
        return getResult().getDataSet(dataType);
    }

    @NonNullable
    public List<DataSet> getDataSets() {
        return getResult().getDataSets();
    }

    @NonNullable
    public Status getStatus() {
        return getResult().getStatus();
    }

    @NonNullable
    public List<Bucket> getBuckets() {
        return getResult().getBuckets();
    }

    @NonNullable
    public DataSet getDataSetForSource(@NonNullable DataSource dataSource) {
        return getResult().getDataSet(dataSource);
    }
}
