package app.sdk;

import io.reactivex.exceptions.MissingBackpressureException;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Requests everything from upstream. Fails with MissingBackpressureException when a value arrives
 * while downstream has nothing requested.
 */
public final class BackpressureErrorOperator<T> extends UpstreamFlow<T, T> {
    public BackpressureErrorOperator(FlowSource<T> upstreamSource) {
        super(upstreamSource);
    }

    @Override
    protected void subscribeActual(StreamSubscriber<? super T> subscriber) {
        this.source.subscribe(new MissingBackpressureSubscriber<>(subscriber));
    }

    /**
     * The AtomicLong value is the count of outstanding downstream requests.
     */
    static final class MissingBackpressureSubscriber<T> extends AtomicLong implements ObservableValue<T>, StreamSubscription {
        private static final long serialVersionUID = -3176480756392482682L;
        boolean done;
        final StreamSubscriber<? super T> downstream;
        StreamSubscription upstream;

        MissingBackpressureSubscriber(StreamSubscriber<? super T> subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public void onSubscribe(StreamSubscription subscription) {
            if (SubscriptionChecks.isValid(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Upstream gets an unbounded request; downstream demand is counted locally
                // instead.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (this.done) {
                return;
            }
            // Each delivered value consumes one request.
            if (get() != 0) {
                this.downstream.onNext(t);
                RequestCounter.produced(this, 1L);
                return;
            }
            // Upstream is cancelled before the error so that no further values arrive.
            this.upstream.cancel();
            onError(new MissingBackpressureException("could not emit value due to lack of requests"));
        }

        @Override
        public void onError(Throwable th) {
            // A second terminal error goes to ErrorPlugins rather than downstream.
            if (this.done) {
                ErrorPlugins.onError(th);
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
            // Amounts that SubscriptionChecks rejects are not added to the count.
            if (SubscriptionChecks.isValidRequest(j)) {
                RequestCounter.add(this, j);
            }
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }
    }
}
