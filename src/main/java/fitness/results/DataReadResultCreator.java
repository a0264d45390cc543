/*
 * Rebuilds a DataReadResult from a Parcel: ids 1 and 3 fill the data-set and bucket lists, 2 gives
 * the Status, 5 an int count and 6 a typed list of DataSource, while every other id, including 4,
 * is skipped.
 */
package fitness.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.DataReadResult;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class DataReadResultCreator implements Parcelable.Creator {

    // Reads fields by id until the end of the object; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // These two lists are created before the loop and handed to readList rather than assigned,
        // so they reach the constructor empty, not null, when ids 1 or 3 are absent.
        ArrayList dataSets = new ArrayList();
        ArrayList buckets = new ArrayList();
        Status status = null;
        ArrayList dataSources = null;
        // count stays 0 and dataSources stays null when ids 5 and 6 are absent.
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                ParcelReader.readList(parcel, header, dataSets, DataReadResultCreator.class.getClassLoader());
            } else if (fieldId == 2) {
                status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
            } else if (fieldId == 3) {
                ParcelReader.readList(parcel, header, buckets, DataReadResultCreator.class.getClassLoader());
            } else if (fieldId == 5) {
                count = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 6) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                dataSources = ParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order 1, 2, 3, 5, 6.
        return new DataReadResult(dataSets, status, buckets, count, dataSources);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataReadResult[size];
    }
}
