/*
 * Rebuilds a DataTypeResult from a Parcel, reading the Status from field 1 and the DataType from
 * field 3; either stays null if its field is absent.
 */
package fitness.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;

import safeparcel.ParcelReader;

public final class DataTypeResultCreator implements Parcelable.Creator {

    // Reads fields by id until the end of the object; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the offset where this object's fields stop; the loop reads headers until the
        // parcel position reaches it.
        int end = ParcelReader.validateObjectHeader(parcel);
        Status status = null;
        DataType dataType = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                // No id 2 is read here: a header with field id 2 falls through to skipUnknownField
                // just like any unknown id.
                if (fieldId != 3) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    dataType = ParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                }
            } else {
                status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments are status then dataType, i.e. ids 1 and 3.
        return new DataTypeResult(status, dataType);
    }

    @Override
    public final Object[] newArray(int size) {
        // Element slots are null until Parcel fills them.
        return new DataTypeResult[size];
    }
}
