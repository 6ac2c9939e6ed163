/*
 * Wraps an upstream Flowable so that upstream is always asked for an unbounded number of items,
 * while the subscriber counts downstream demand itself. Each item is passed on only while that
 * count is above zero. An item that arrives with no outstanding request cancels upstream and is
 * replaced by a MissingBackpressureException sent downstream. The done flag lets only one terminal
 * event through. Any later error goes to RxJavaPlugins.onError instead.
 */
package app.sdk;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicLong;

public final class BackpressureErrorOperator<T> extends Flowable<T> {
    final Flowable<T> source;

    public BackpressureErrorOperator(Flowable<T> upstreamSource) {
        this.source = upstreamSource;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        this.source.subscribe(new MissingBackpressureSubscriber<>(subscriber));
    }

    /**
     * The AtomicLong value is the outstanding downstream demand. request adds to it through
     * BackpressureHelper.add, which caps the sum at Long.MAX_VALUE. onNext takes one off it for
     * each item delivered.
     */
    static final class MissingBackpressureSubscriber<T> extends AtomicLong implements FlowableSubscriber<T>, Subscription {
        private static final long serialVersionUID = -3176480756392482682L;
        boolean done;
        final Subscriber<? super T> downstream;
        Subscription upstream;

        MissingBackpressureSubscriber(Subscriber<? super T> subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // validate refuses a second subscription, so upstream is assigned once.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                // The downstream gets its Subscription before the unbounded upstream request is
                // made. A downstream that calls request(n) inside onSubscribe has its demand
                // counted before a synchronous source starts emitting. In the other order, the
                // first item would meet a zero count and fail.
                this.downstream.onSubscribe(this);
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (this.done) {
                return;
            }
            // Example: the downstream requested 2, so the count goes 2 to 1 to 0 as the first two
            // items pass. The third item finds 0 and takes the cancel-and-error path.
            if (get() != 0) {
                this.downstream.onNext(t);
                // The decrement happens after delivery. A count of Long.MAX_VALUE is left
                // unchanged by produced, so an unbounded request stays unbounded.
                BackpressureHelper.produced(this, 1L);
                return;
            }
            // Upstream is cancelled first so it stops emitting. onError then sets done, so any
            // item already in flight is dropped at the done check.
            this.upstream.cancel();
            onError(new MissingBackpressureException("could not emit value due to lack of requests"));
        }

        @Override
        public void onError(Throwable th) {
            if (this.done) {
                // The downstream has already received a terminal event and must not get another,
                // so the error is routed to the global handler.
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onComplete();
        }

        @Override
        public void request(long j) {
            // validate rejects counts of zero or less, and those add nothing to demand.
            if (SubscriptionHelper.validate(j)) {
                BackpressureHelper.add(this, j);
            }
        }

        @Override
        public void cancel() {
            // Cancel is forwarded upstream only and does not set done.
            this.upstream.cancel();
        }
    }
}
