/*
 * Rebuilds a SessionReadResult from a Parcel: field 1 becomes a typed list of Session, field 2 a
 * typed list built with zzad.CREATOR, field 3 the Status, and other ids are skipped. Values left
 * unread reach the constructor as null.
 */
package fitness.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.zzad;
import com.google.android.gms.fitness.result.SessionReadResult;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class SessionReadResultCreator implements Parcelable.Creator {

    // Reads fields by id until the end of the object; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop so only this object's fields are consumed.
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList sessions = null;
        ArrayList sessionDataSets = null;
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                sessions = ParcelReader.createTypedList(parcel, header, Session.CREATOR);
            } else if (fieldId == 2) {
                // This list is read with zzad.CREATOR, not Session.CREATOR, so its elements are
                // zzad instances.
                sessionDataSets = ParcelReader.createTypedList(parcel, header, zzad.CREATOR);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order 1, 2, 3.
        return new SessionReadResult(sessions, sessionDataSets, status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionReadResult[size];
    }
}
