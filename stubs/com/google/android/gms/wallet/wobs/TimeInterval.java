// Stand-in for play-services-wallet's wobs.TimeInterval (the library is not served).
package com.google.android.gms.wallet.wobs;

public final class TimeInterval {
    private final long startTimestamp;
    private final long endTimestamp;

    public TimeInterval(long startTimestamp, long endTimestamp) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
    }
}
