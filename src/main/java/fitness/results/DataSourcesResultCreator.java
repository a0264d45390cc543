/*
 * Rebuilds a DataSourcesResult from a Parcel: field 1 becomes a typed list of DataSource and field
 * 2 the Status, other ids are skipped, and anything absent is passed on as null.
 */
package fitness.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.DataSourcesResult;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class DataSourcesResultCreator implements Parcelable.Creator {

    // Reads fields by id until the end of the object; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop, so only this object's fields are read even when the parcel holds
        // more.
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                }
            } else {
                // If id 1 occurs twice, the later list replaces the earlier one.
                arrayList = ParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new DataSourcesResult(arrayList, status);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array of the given length with null elements, as Parcel expects when
        // reading arrays of this type.
        return new DataSourcesResult[size];
    }
}
