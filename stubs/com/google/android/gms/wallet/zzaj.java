// Stand-in for play-services-wallet's zzaj (the library is not served): the parcelable of two
// strings and two ints that CardInfoCreator reads.
package com.google.android.gms.wallet;

public final class zzaj {
    final String first;
    final String second;
    final int third;
    final int fourth;

    public zzaj(String first, String second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
