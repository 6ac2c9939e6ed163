package app.sdk;

import io.reactivex.internal.util.ExceptionHelper;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Collects Throwables in one atomic reference. ExceptionHelper performs both the add and the
 * terminate updates.
 */
public final class ErrorHolder extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    public final boolean addError(Throwable th) {
        return ExceptionHelper.addThrowable(this, th);
    }

    public final Throwable terminateAndGet() {
        return ExceptionHelper.terminate(this);
    }
}
