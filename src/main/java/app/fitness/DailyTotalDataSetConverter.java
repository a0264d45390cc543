/*
 * Maps a pending DailyTotalResult to its DataSet for task conversion, casting the generic result
 * and passing p() through I2.u_2.r before the DataSet cast.
 */
package app.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DailyTotalResult;

public final class DailyTotalDataSetConverter implements I2.t_2.a_2 {

    public static final DailyTotalDataSetConverter INSTANCE = new DailyTotalDataSetConverter();

    @Override
    public final Object a(com.google.android.gms.common.api.u_2 u) {
        // Reading the static field makes sure HistoryClient is initialized
        int i = HistoryClient.version;
        return (DataSet) I2.u_2.r(((DailyTotalResult) u).p());
    }
}
