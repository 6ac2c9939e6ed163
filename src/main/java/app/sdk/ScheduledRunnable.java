/*
 * Wraps a Runnable for a scheduler, tracking three atomic slots: the parent container, the Future
 * and the running thread. run records the thread, runs the task and sends any error to
 * RxJavaPlugins. It then marks the parent and future slots FINISHED unless a dispose got there
 * first. setFuture and dispose race on the future slot through compare-and-set, so a cancel issued
 * before the Future arrives is applied to it once it is set. Disposing removes the task from its
 * parent container once only, guarded by the DONE marker.
 */
package app.sdk;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ScheduledRunnable extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {

    private static final long serialVersionUID = -6120223772001106981L;

    final Runnable task;

    static final int PARENT_INDEX = 0;
    static final int FUTURE_INDEX = 1;
    static final int THREAD_INDEX = 2;

    /**
     * These markers are compared by identity, so they never equal a real parent or Future.
     */
    static final Object DONE                 = new Object();
    static final Object CANCELLED            = new Object();
    /** Marks the future as cancelled with interruption of the running thread. */
    static final Object CANCELLED_INTERRUPT  = new Object();
    static final Object FINISHED             = new Object();

    public ScheduledRunnable(Runnable task, DisposableContainer parent) {
        super(3);
        this.task = task;
        // The parent may be null, in which case dispose and run never call delete on a container.
        lazySet(PARENT_INDEX, parent);
    }

    /**
     * Loops until the Future is stored or a marker is found. If dispose already ran, the Future is
     * cancelled with the same interrupt choice; after FINISHED it is ignored.
     */
    public void setFuture(Future<?> f) {
        for (;;) {
            Object o = get(FUTURE_INDEX);
            if (o == FINISHED) {
                break;
            }
            if (o == CANCELLED) {
                f.cancel(false);
                break;
            }
            if (o == CANCELLED_INTERRUPT) {
                f.cancel(true);
                break;
            }
            // A failed compare-and-set means dispose or run changed the slot, so the loop re-reads
            // it.
            if (compareAndSet(FUTURE_INDEX, o, f)) {
                break;
            }
        }
    }

    @Override
    public void dispose() {
        // cancel the future, interrupting only when disposed from another thread
        for (;;) {
            Object o = get(FUTURE_INDEX);
            if (o == FINISHED || o == CANCELLED || o == CANCELLED_INTERRUPT) {
                break;
            }
            // If the task is not running, the thread slot is null, which differs from the current
            // thread, so the cancel interrupts.
            boolean interrupt = get(THREAD_INDEX) != Thread.currentThread();
            if (compareAndSet(FUTURE_INDEX, o, interrupt ? CANCELLED_INTERRUPT : CANCELLED)) {
                // A null here means no Future has been set yet; setFuture will see the cancel
                // marker and cancel it later.
                if (o != null) {
                    Future<?> f = (Future<?>)o;
                    f.cancel(interrupt);
                }
                break;
            }
        }

        // Only the caller that moves the parent slot to DONE deletes from the container, so the
        // delete happens at most once. A finished or parentless task is left as is.
        for (;;) {
            Object current = get(PARENT_INDEX);
            if (current == FINISHED) {
                return;
            }
            if (current == DONE) {
                return;
            }
            if (current == null) {
                return;
            }
            if (compareAndSet(PARENT_INDEX, current, DONE)) {
                ((DisposableContainer)current).delete(this);
                return;
            }
        }
    }

    /**
     * A task that ran to completion (FINISHED) also reports disposed.
     */
    @Override
    public boolean isDisposed() {
        Object o = get(PARENT_INDEX);
        return o == DONE || o == FINISHED;
    }

    @Override
    public void run() {
        // Records the running thread so that a dispose from this same thread cancels without
        // interrupting.
        lazySet(THREAD_INDEX, Thread.currentThread());
        try {
            task.run();
        } catch (Throwable e) {
            RxJavaPlugins.onError(e);
        } finally {
            lazySet(THREAD_INDEX, null);
            Object o = get(PARENT_INDEX);
            // Skipped if dispose already set DONE, which means dispose removed the task from the
            // container. A null parent still moves to FINISHED.
            if (o != DONE && compareAndSet(PARENT_INDEX, o, FINISHED)) {
                if (o != null) {
                    ((DisposableContainer)o).delete(this);
                }
            }

            // A cancel marker is kept so that isDisposed and a later setFuture still see the
            // cancellation. Otherwise the future slot becomes FINISHED, so a Future set afterwards
            // is ignored.
            for (;;) {
                o = get(FUTURE_INDEX);
                if (o == CANCELLED || o == CANCELLED_INTERRUPT) {
                    break;
                }
                if (compareAndSet(FUTURE_INDEX, o, FINISHED)) {
                    break;
                }
            }
        }
    }

    /**
     * Runs the task and returns null so that it can be submitted as a Callable.
     */
    @Override
    public Object call() {
        run();
        return null;
    }
}
