/*
 * Blocks a caller until another thread hands over a result Bundle, then reads a typed value stored
 * under the key "r". setResult stores the bundle, sets the ready flag and notifies, all while
 * holding the lock on the AtomicReference. awaitResult takes the same lock and waits at most once,
 * and only when no result has arrived yet. awaitString and awaitLong combine that wait with
 * getTypedValue's cast.
 */
package app.sdk;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultWaiter extends BaseResultReceiver {
    private final AtomicReference<Bundle> resultBundle;
    private boolean resultReady;

    public BundleResultWaiter() {
        super();
        this.resultBundle = new AtomicReference<>();
        this.resultReady = false;
    }

    @Override
    public final void setResult(final Bundle resultData) {
        synchronized (this.resultBundle) {
            try {
                this.resultBundle.set(resultData);

                this.resultReady = true;
            } finally {
                this.resultBundle.notify();
            }
        }
    }

    public final Bundle awaitResult(final long timeoutMs) {
        synchronized(this.resultBundle) {
            // Checking the flag first means a result delivered before this call is returned at
            // once instead of waiting for a notify that has already happened. A timeoutMs of 0
            // makes Object.wait block until notified.
            if(!this.resultReady) {
                try {
                    this.resultBundle.wait(timeoutMs);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so callers can still see it, and reports no
                    // result.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }

            // After a timeout with no result the reference is still empty, so null is returned.
            return this.resultBundle.get();
        }
    }

    /**
     * Returns null for a null bundle or a missing "r" entry. A value of the wrong type is logged
     * and its ClassCastException is rethrown.
     */
    public static final Object getTypedValue(final Bundle   b,
                                             final Class<?> expectedClass) {
        Object result = null;

        if(b != null) {
            final Object o = b.get("r");

            if(o != null) {
                try {
                    result = expectedClass.cast(o);
                } catch(final ClassCastException cce) {
                    Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s",
                                                 expectedClass.getCanonicalName(),
                                                 o.getClass().getCanonicalName()),
                               cce);

                    throw cce;
                }
            }
        }

        return result;
    }

    public final String awaitString(final long timeoutMs) {
        return (String) BundleResultWaiter.getTypedValue(this.awaitResult(timeoutMs), String.class);
    }

    public final Long awaitLong(final long timeoutMs) {
        return (Long) BundleResultWaiter.getTypedValue(this.awaitResult(timeoutMs), Long.class);
    }
}
