/*
 * Rebuilds a zzaal from a safe-parcel encoded Parcel, acting as the Parcelable.Creator for that
 * type. createFromParcel reads each field header up to the object's end position and matches it by
 * field id 1 to 8. Unknown ids are skipped, and all eight values are then passed to the zzaal
 * constructor in id order. newArray supplies typed arrays for the Parcelable framework.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzaal;

public final class AuthCredentialCreator2 implements Parcelable.Creator {

@Override
public final Object createFromParcel(Parcel parcel) {
    // validateObjectHeader returns the end position of this object's data, and the loop below
    // keeps reading field headers until the parcel position reaches it.
    int validate = SafeParcelReader.validateObjectHeader(parcel);
    // Fields missing from the parcel keep these defaults: null for strings, 0 for the long and
    // false for the booleans.
    String idToken = null;
    long expirationTimeMillis = 0;
    boolean isNewUser = false;
    String email = null;
    String refreshToken = null;
    String temporaryProof = null;
    boolean isForExistingProvider = false;
    String phoneNumber = null;
    while (parcel.dataPosition() < validate) {
        int validateObjectHeader = SafeParcelReader.readHeader(parcel);
        switch (SafeParcelReader.getFieldId(validateObjectHeader)) {
            case 1:
                idToken = SafeParcelReader.createString(parcel, validateObjectHeader);
                break;

            case 2:
                expirationTimeMillis = SafeParcelReader.readLong(parcel, validateObjectHeader);
                break;

            case 3:
                isNewUser = SafeParcelReader.readBoolean(parcel, validateObjectHeader);
                break;

            case 4:
                email = SafeParcelReader.createString(parcel, validateObjectHeader);
                break;

            case 5:
                refreshToken = SafeParcelReader.createString(parcel, validateObjectHeader);
                break;

            case 6:
                temporaryProof = SafeParcelReader.createString(parcel, validateObjectHeader);
                break;

            case 7:
                isForExistingProvider = SafeParcelReader.readBoolean(parcel, validateObjectHeader);
                break;

            case 8:
                phoneNumber = SafeParcelReader.createString(parcel, validateObjectHeader);
                break;

            // An unknown field id is skipped by its encoded size, so a parcel that carries extra
            // ids still reads.
            default:
                SafeParcelReader.skipUnknownField(parcel, validateObjectHeader);
        }
    }
    // Throws if reading did not stop exactly at the end position, which rejects a truncated or
    // malformed parcel.
    SafeParcelReader.ensureAtEnd(parcel, validate);
    // Argument order follows the field ids 1 through 8.
    return new zzaal(idToken, expirationTimeMillis, isNewUser, email, refreshToken, temporaryProof, isForExistingProvider, phoneNumber);
}

@Override
public final Object[] newArray(int paramInt) {
    return new zzaal[paramInt];
}
}
