/*
 * Holds an immutable snapshot of three clock readings in milliseconds, with value equality against
 * any TimestampSnapshot.
 */
package app.sdk;

final class StartupTime extends TimestampSnapshot {

    private final long epochMillis;

    private final long elapsedRealtime;

    private final long uptimeMillis;

     
    StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

     
    @Override
    public long wallClockMillis() {
        return epochMillis;
    }

     
    @Override
    public long elapsedRealtimeMillis() {
        return elapsedRealtime;
    }

     
    @Override
    public long uptimeMillis() {
        return uptimeMillis;
    }

     
    @Override
    public String toString() {
        return "StartupTime{" + "epochMillis="
                + epochMillis
                + ", elapsedRealtime="
                + elapsedRealtime
                + ", uptimeMillis="
                + uptimeMillis
                + "}";
    }

     
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TimestampSnapshot) {
            TimestampSnapshot that = (TimestampSnapshot) o;
            // Compares through the other object's accessors, so a different TimestampSnapshot
            // subclass with the same three readings is equal.
            return (this.epochMillis == that.wallClockMillis())
                    && (this.elapsedRealtime == that.elapsedRealtimeMillis())
                    && (this.uptimeMillis == that.uptimeMillis());
        }
        return false;
    }

     
    @Override
    public int hashCode() {
        // Each long is folded to 32 bits by XORing its high half into its low half, so a reading
        // of 5 stays 5. The three results are then combined by alternating XOR with multiplication
        // by 1000003, letting int overflow wrap.
        int h = 1000003;
        h ^= (int) ((epochMillis >>> 32) ^ epochMillis);
        h *= 1000003;
        h ^= (int) ((elapsedRealtime >>> 32) ^ elapsedRealtime);
        h *= 1000003;
        h ^= (int) ((uptimeMillis >>> 32) ^ uptimeMillis);
        return h;
    }
}
