package mdi.sdk;

import java.util.concurrent.CountDownLatch;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * A single-value observer that can be waited on and keeps a reference to its {@link Disposable}.
 */
public final class BlockingSubscriber<T> extends CountDownLatch implements SingleObserver<T> {

    T value;
    Throwable error;

    Disposable upstream;

    volatile boolean cancelled;

    public BlockingSubscriber() {
        super(1);
    }

    /**
     * Waits until {@code onSuccess} or {@code onError} has been called.
     * @return the received value.
     * @throws RuntimeException built from an InterruptedException or from the error passed to {@link #onError(Throwable)}.
     */
    public T blockingGet() {
        // A count of zero means a result already arrived, so neither the blocking check nor the
        // wait happens.
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            }
            catch (InterruptedException ex) {
                // On interrupt, the upstream is disposed before the exception is rethrown.
                cancel();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }

        // An error takes precedence over the value, and the latch makes fields written before
        // countDown visible here.
        Throwable ex = error;
        if (ex != null) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
        return value;
    }

    /**
     * Marks this subscriber as cancelled and disposes the upstream, if any.
     */
    void cancel() {
        cancelled = true;
        Disposable u = upstream;
        if (u != null) {
            u.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        // If cancel ran before the Disposable arrived, it is disposed as soon as it is stored.
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public void onError(Throwable t) {
        error = t;
        countDown();
    }

    @Override
    public void onSuccess(T t) {
        value = t;
        countDown();
    }
}
