package app.sdk;

import android.os.BadParcelableException;
import android.os.Parcel;

/** Reads the values of a binder call's parcel. */
final class ParcelUtil {
    private ParcelUtil() {
    }

    static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    /** Fails when the parcel holds more than the call read. */
    static void finishRead(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }
}
