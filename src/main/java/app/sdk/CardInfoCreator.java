/*
 * Rebuilds a zzaj from a SafeParcel-encoded Parcel. createFromParcel reads the object header to
 * find where the object's data ends, walks the field headers up to that point, and passes the two
 * strings and two ints to the zzaj constructor. newArray supplies typed arrays for
 * Parcelable.Creator.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.zzaj;

public final class CardInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String stringField3 = null;
        // validateObjectHeader returns the end offset of this object's data; any field absent from
        // the parcel keeps its null or 0 default.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField4 = 0;
        int intField5 = 0;
        String stringField2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                stringField2 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                stringField3 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                intField4 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                intField5 = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzaj(stringField2, stringField3, intField4, intField5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzaj[size];
    }
}
