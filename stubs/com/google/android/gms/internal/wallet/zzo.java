// Stand-in for play-services-wallet's internal zzo (the library is not served): the parcelable
// that carries a PendingIntent.
package com.google.android.gms.internal.wallet;

import android.app.PendingIntent;

public final class zzo {
    final PendingIntent pendingIntent;

    public zzo(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
