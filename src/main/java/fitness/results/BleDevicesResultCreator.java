/*
 * Rebuilds a BleDevicesResult from a Parcel by walking tagged fields: field 1 becomes a typed list
 * of BleDevice, field 2 the Status, and any other id is stepped over. Both values start as null,
 * so a field that never appears reaches the constructor as null.
 */
package fitness.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.result.BleDevicesResult;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class BleDevicesResultCreator implements Parcelable.Creator {

    // Reads fields by id until the end of the object; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop below, so reading stops at this object's end
        // even when more data follows in the parcel.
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
                    // A repeated id 2 replaces the earlier Status, since this is a plain
                    // assignment.
                    status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                }
            } else {
                arrayList = ParcelReader.createTypedList(parcel, header, BleDevice.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BleDevicesResult(arrayList, status);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements start as null; Parcel fills them when reading arrays of this type.
        return new BleDevicesResult[size];
    }
}
