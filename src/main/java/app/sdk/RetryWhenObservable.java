/*
 * Resubscribes to a source after an error whenever a signal observable built by the handler says
 * so. Each source error is pushed into a serialized PublishSubject, which the handler turns into
 * that signal source. An onNext from the signal triggers drain, which subscribes to the source
 * again, while completion or an error from the signal ends the downstream. Items and terminal
 * events reach downstream through HalfSerializer, which uses the observer itself as its counter
 * plus a shared AtomicThrowable. drain uses a separate counter, so nested resubscriptions run as a
 * loop rather than by recursion.
 */
package app.sdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.HalfSerializer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class RetryWhenObservable<T> extends SingleUpstreamObservable<T, T> {
    final Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler;

    public RetryWhenObservable(ObservableSource<T> source, Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // toSerialized makes source errors arriving from different threads reach the handler's
        // observable one at a time.
        Subject<Throwable> signaller = PublishSubject.<Throwable>create().toSerialized();
        ObservableSource other;
        try {
            // A handler that throws or returns null fails the subscriber at once through an empty
            // disposable and onError, and the source is never subscribed.
            other = (ObservableSource) ObjectHelper.requireNonNull(((Function) handler).apply(signaller), "The handler returned a null ObservableSource");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }
        RetryWhenObserver<T> parent = new RetryWhenObserver<T>(observer, signaller, source);
        // Downstream gets the disposable before anything is emitted; inner subscribes to the
        // signals before drain makes the first source subscription, so the first error already has
        // a listener.
        observer.onSubscribe(parent);
        other.subscribe(parent.inner);
        parent.drain();
    }

    static final class RetryWhenObserver<T> extends AtomicInteger implements Observer<T>, Disposable {
        private static final long serialVersionUID = 802743776666017014L;
        final RetryWhenObservable.RetryWhenObserver<T>.InnerObserver inner;
        final AtomicThrowable errors;
        final Subject<Throwable> signaller;
        final Observer<? super T> downstream;
        final AtomicReference<Disposable> upstream;
        final ObservableSource<T> source;
        final AtomicInteger wip;
        /**
         * True while a source subscription is live; drain subscribes only when it is false, and
         * onError resets it.
         */
        volatile boolean upstreamActive;

        RetryWhenObserver(Observer<? super T> downstream, Subject<Throwable> signaller, ObservableSource<T> source) {
            this.downstream = downstream;
            this.signaller = signaller;
            this.source = source;
            this.wip = new AtomicInteger();
            this.errors = new AtomicThrowable();
            this.inner = new RetryWhenObservable.RetryWhenObserver<T>.InnerObserver();
            this.upstream = new AtomicReference<>();
        }

        void complete() {
            DisposableHelper.dispose(this.upstream);
            HalfSerializer.onComplete(this.downstream, this, this.errors);
        }

        void error(Throwable e) {
            DisposableHelper.dispose(this.upstream);
            HalfSerializer.onError(this.downstream, e, this, this.errors);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this.upstream);
            DisposableHelper.dispose(this.inner);
        }

        void drain() {
            // Only the caller that moves wip from 0 does the work; others just increment it, and
            // the loop repeats once per missed call, e.g. a synchronous error and resubscribe
            // inside source.subscribe becomes one more pass.
            if (this.wip.getAndIncrement() == 0) {
                do {
                    // After dispose, upstream holds the disposed marker, so no new subscription is
                    // made.
                    if (this.isDisposed()) {
                        return;
                    }

                    if (!this.upstreamActive) {
                        this.upstreamActive = true;
                        this.source.subscribe(this);
                    }
                } while (this.wip.decrementAndGet() != 0);

            }
        }

        @Override
        public void onComplete() {
            // Source completion also ends the signal subscription, so no later retry signal can
            // resubscribe.
            DisposableHelper.dispose(this.inner);
            HalfSerializer.onComplete(this.downstream, this, this.errors);
        }

        @Override
        public void onError(Throwable e) {
            // Clears the stored subscription: if already disposed the marker stays, otherwise
            // upstream becomes null, so isDisposed is false and drain may subscribe again.
            DisposableHelper.replace(this.upstream, null);
            this.upstreamActive = false;
            // The error goes to the handler's observable instead of downstream, so the handler
            // decides whether it is retried or passed on.
            this.signaller.onNext(e);
        }

        void resubscribe() {
            this.drain();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace keeps the latest source subscription; if this observer was already disposed,
            // the new one is disposed at once.
            DisposableHelper.replace(this.upstream, d);
        }

        @Override
        public void onNext(T t) {
            HalfSerializer.onNext(this.downstream, t, this, this.errors);
        }

        @Override
        public boolean isDisposed() {
            // Reflects only the source side; inner is disposed alongside it in dispose.
            return DisposableHelper.isDisposed(this.upstream.get());
        }

        final class InnerObserver extends AtomicReference<Disposable> implements Observer<Object> {
            private static final long serialVersionUID = 3254781284376480842L;

            InnerObserver() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Accepts one subscription; a second is rejected as a protocol violation.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onNext(Object t) {
                RetryWhenObserver.this.resubscribe();
            }

            @Override
            public void onError(Throwable e) {
                RetryWhenObserver.this.error(e);
            }

            @Override
            public void onComplete() {
                RetryWhenObserver.this.complete();
            }
        }
    }
}
