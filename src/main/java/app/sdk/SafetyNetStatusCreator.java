/*
 * Rebuilds a zza from a safe-parcel Parcel. The header gives the end position of the object, field
 * headers are read until that end, and the string in field id 2 is kept while other ids are
 * skipped.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.zza;

public final class SafetyNetStatusCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    String str = null;
    int j = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < j) {
      int i = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(i) != 2) {
        SafeParcelReader.skipUnknownField(parcel, i);
        continue;
      } 
      // If field 2 appears more than once, the last one wins; if it is absent, str stays null.
      str = SafeParcelReader.createString(parcel, i);
    } 
    // Throws when reading did not stop exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, j);
    return new zza(str);
  }
  
  public final Object[] newArray(int size) {
    return new zza[size];
  }
}
