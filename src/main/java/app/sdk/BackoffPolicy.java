/*
 * Throttles requests after failed responses: recordResponse updates a failure count and the next
 * allowed time, and shouldRequest checks them. Success-class statuses reset the count. Retryable
 * statuses wait an exponential delay capped at thirty minutes, and any other status waits a full
 * day. Every method that touches this state is synchronized on the instance.
 */
package app.sdk;

import java.util.concurrent.TimeUnit;

class BackoffPolicy {
    private static final long MIN_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);
    private static final long MAX_DURATION_MILLIS = TimeUnit.HOURS.toMillis(24);

    private long nextRequestTime;
    private int failureCount;

    private final com.google.firebase.installations.Utils installations = com.google.firebase.installations.Utils.getInstance();

    /**
     * Example: after a second 503 the count is 2, giving 4 ms plus the random delay, and Math.min
     * keeps the result at or below 1,800,000 ms; a 400 gives 86,400,000 ms.
     */
    private synchronized long calculateBackoffMillis(int status) {
        if (!isRetryableStatus(status)) {
            return MAX_DURATION_MILLIS;
        }

        // 2^failureCount plus a random delay, capped by MIN_BACKOFF_MILLIS
        return (long) Math.min(
                Math.pow(2, this.failureCount) + installations.getRandomDelayForSyncPrevention(), MIN_BACKOFF_MILLIS
        );
    }

    private synchronized void resetBackoff() {
        this.failureCount = 0;
    }

    public synchronized boolean shouldRequest() {
        // With no recorded failures a request is allowed whatever nextRequestTime holds.
        return (this.failureCount == 0) || (this.installations.currentTimeInMillis() > this.nextRequestTime);
    }

    public synchronized void recordResponse(int status) {
        if (isSuccessStatus(status)) {
            this.resetBackoff();
            return;
        }

        // The count is raised before the delay is computed, so the first failure already uses 2^1.
        this.failureCount += 1;
        long backoffDuration = this.calculateBackoffMillis(status);
        this.nextRequestTime = this.installations.currentTimeInMillis() + backoffDuration;
    }

    private static boolean isRetryableStatus(int status) {
        return (status == 429)
                || (status >= 500 && status < 600);
    }

    private static boolean isSuccessStatus(int status) {
        // 401 and 404 count as success here and also clear the backoff.
        return (status >= 200 && status < 300)
                || (status == 401) || (status == 404);
    }
}
