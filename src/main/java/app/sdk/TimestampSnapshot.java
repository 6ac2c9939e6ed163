/*
 * Holds one millisecond reading of each of three Android clocks. now() reads the live clocks, and
 * of() builds the StartupTime implementation from given values.
 */
package app.sdk;

import android.os.SystemClock;

import com.google.auto.value.AutoValue;

/**
 * Captured timestamp information
 */
@AutoValue
public abstract class TimestampSnapshot {
    public abstract long wallClockMillis();
    public abstract long elapsedRealtimeMillis();
    public abstract long uptimeMillis();

    public static TimestampSnapshot of(
            long wallClockMillis, long elapsedRealtimeMillis, long uptimeMillis) {
        return new StartupTime(wallClockMillis, elapsedRealtimeMillis, uptimeMillis);
    }

    public static TimestampSnapshot now() {
        // The clocks are read one after another, not at one instant. elapsedRealtime counts deep
        // sleep, while uptimeMillis does not.
        return of(
                System.currentTimeMillis(),
                SystemClock.elapsedRealtime(),
                SystemClock.uptimeMillis());
    }
}
