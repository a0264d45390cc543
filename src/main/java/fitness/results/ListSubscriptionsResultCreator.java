/*
 * Rebuilds a ListSubscriptionsResult from a Parcel: field 1 is a typed list of Subscription, field
 * 2 the Status, other ids are skipped, and missing fields leave null.
 */
package fitness.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class ListSubscriptionsResultCreator implements Parcelable.Creator {

    // Reads fields by id until the end of the object; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reading stops at end rather than at the parcel's size, so data after this object is left
        // for the caller.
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
                // A repeated id 1 replaces the earlier list instead of appending to it.
                arrayList = ParcelReader.createTypedList(parcel, header, Subscription.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ListSubscriptionsResult(arrayList, status);
    }

    @Override
    public final Object[] newArray(int size) {
        // Slots start null; Parcel fills them.
        return new ListSubscriptionsResult[size];
    }
}
