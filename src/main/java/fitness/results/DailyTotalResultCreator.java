/*
 * Rebuilds a DailyTotalResult from a Parcel: field 1 is read as the Status and field 2 as the
 * DataSet, other ids are skipped, and either value left unread reaches the constructor as null.
 */
package fitness.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DailyTotalResult;

import safeparcel.ParcelReader;

public final class DailyTotalResultCreator implements Parcelable.Creator {

    // Reads fields by id until the end of the object; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's fields stop; the loop compares the parcel position against
        // it so fields of a following object are not consumed.
        int end = ParcelReader.validateObjectHeader(parcel);
        Status status = null;
        DataSet dataSet = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    dataSet = ParcelReader.createParcelable(parcel, header, DataSet.CREATOR);
                }
            } else {
                status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order is status then dataSet, matching ids 1 and 2.
        return new DailyTotalResult(status, dataSet);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DailyTotalResult[size];
    }
}
