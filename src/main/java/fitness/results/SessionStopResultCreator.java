/*
 * Rebuilds a SessionStopResult from a Parcel: field 2 is the Status and field 3 a typed list of
 * Session, other ids are skipped, and missing values arrive as null.
 */
package fitness.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.result.SessionStopResult;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class SessionStopResultCreator implements Parcelable.Creator {

    // Reads fields by id until the end of the object; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Status status = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Id 1 is not read here, so a header with field id 1 goes to skipUnknownField along
            // with any other unknown id.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    arrayList = ParcelReader.createTypedList(parcel, header, Session.CREATOR);
                }
            } else {
                status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments are the Status then the session list, matching ids 2 and 3.
        return new SessionStopResult(status, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements start as null; Parcel fills them.
        return new SessionStopResult[size];
    }
}
