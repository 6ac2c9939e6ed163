/*
 * RxJava retry handler that delays each error notification and stops retrying once a shared
 * attempt counter reaches maxAttempts. The counter is only restored to 1 by reset.
 */
package app.sdk;

import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Predicate;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private int maxAttempts = 5;
    private int attempt = 1;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) throws Exception {
        // The delay is computed once per apply call, so with attempt at 1 every error waits 3
        // seconds. takeWhile passes the first three errors, as attempt rises to 2, 3 and 4, and
        // completes the stream on the fourth.
        return attempts.delay(attempt * 3L, TimeUnit.SECONDS).takeWhile(new Predicate<Object>() {
            @Override
            public boolean test(Object ignored) throws Exception {
                attempt++;
                return attempt < maxAttempts;
            }
        });
    }

    public void reset() {
        attempt = 1;
    }

}
