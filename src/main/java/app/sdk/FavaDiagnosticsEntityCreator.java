/*
 * Rebuilds a FavaDiagnosticsEntity from a SafeParcel-encoded Parcel. It reads field headers until
 * it reaches the object's end position, then builds the entity from the collected id, description
 * and value. newArray supplies typed arrays for the Parcelable framework.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new FavaDiagnosticsEntity[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults: 0 for id and value, and null for
        // description.
        int value = 0;
        // Returns the end position of this object's data, which bounds the read loop below.
        int headerBoundary = SafeParcelReader.validateObjectHeader(parcel);
        int id = 0;
        String description = null;
        while (parcel.dataPosition() < headerBoundary) {
            int currentHeader = SafeParcelReader.readHeader(parcel);
            // Dispatch on the field id stored in the header; unknown fields are skipped
            switch (SafeParcelReader.getFieldId(currentHeader)) {
                case 1:
                    id = SafeParcelReader.readInt(parcel, currentHeader);
                    break;
                case 2:
                    description = SafeParcelReader.createString(parcel, currentHeader);
                    break;
                case 3:
                    value = SafeParcelReader.readInt(parcel, currentHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, currentHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, headerBoundary);
        return new FavaDiagnosticsEntity(id, description, value);
    }
}
