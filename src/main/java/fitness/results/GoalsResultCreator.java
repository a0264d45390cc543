/*
 * Rebuilds a GoalsResult from a Parcel: field 1 is the Status, field 2 a typed list of Goal, and
 * other ids are skipped; unread values reach the constructor as null.
 */
package fitness.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Goal;
import com.google.android.gms.fitness.result.GoalsResult;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class GoalsResultCreator implements Parcelable.Creator {

    // Reads fields by id until the end of the object; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the offset where this object's fields stop; the loop reads headers until the
        // parcel position reaches it.
        int end = ParcelReader.validateObjectHeader(parcel);
        Status status = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    arrayList = ParcelReader.createTypedList(parcel, header, Goal.CREATOR);
                }
            } else {
                status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Status comes first here, unlike the results whose list is field 1.
        return new GoalsResult(status, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoalsResult[size];
    }
}
