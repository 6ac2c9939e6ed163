/*
 * Rebuilds a zzo from a Parcel in SafeParcel layout. It validates the object header to find where
 * the object ends. It then reads field headers up to that point, keeping field 1 as a
 * PendingIntent and skipping every other field, and checks that reading stopped exactly at the
 * end.
 */
package app.sdk;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzo;

public final class PendingIntentCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int size = SafeParcelReader.validateObjectHeader(parcel);
    // If field 1 never appears, the zzo gets null; if it appears more than once, the last value
    // wins.
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < size) {
      int pos = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(pos) != 1) {
        SafeParcelReader.skipUnknownField(parcel, pos);
      } else {
        pendingIntent = SafeParcelReader.createParcelable(parcel, pos, PendingIntent.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, size);
    return new zzo(pendingIntent);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzo[size];
  }
}
