package app.sdk;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The reservation countdowns running for the cart (one per shown mini cart). Clearing or resetting
 * the cart cancels them all.
 */
public final class CartTimer {

    private static final CartTimer INSTANCE = new CartTimer();

    private final CompositeDisposable countdowns = new CompositeDisposable();

    private CartTimer() {
    }

    public static CartTimer getInstance() {
        return INSTANCE;
    }

    void add(Disposable countdown) {
        countdowns.add(countdown);
    }

    void remove(Disposable countdown) {
        countdowns.remove(countdown);
    }

    /** Stops every running countdown. */
    public void cancel() {
        countdowns.clear();
    }
}
