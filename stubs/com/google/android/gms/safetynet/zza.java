// Stand-in for play-services-safetynet's zza (the safetynet AAR is not on the class path): the
// parcelable of one SafetyNet result string.
package com.google.android.gms.safetynet;

public final class zza {
    final String value;

    public zza(String value) {
        this.value = value;
    }
}
