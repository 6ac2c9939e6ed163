/*
 * Carries events between parts of the app through one serialized publish relay held by a lazily
 * created singleton. post pushes an event to every current observer whose type filter it passes,
 * and events posted with no observers are dropped. subscribe groups disposables under a
 * caller-chosen id so unsubscribe can end a group at once, while observe and observeWithError hand
 * the disposable back to the caller instead.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

public final class EventBus {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built bus.
     */
    private static volatile EventBus instance;

    private final Map<String, CompositeDisposable> subscriptions = new HashMap<>();

    /**
     * Serialized so post may be called from several threads without overlapping deliveries.
     */
    private final Relay<Object> subject = PublishRelay.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public <T> void subscribe(String subscriptionId, Class<T> event, Consumer<T> action) {
        Disposable disposable = toObservable(event).subscribe(action);
        // Reusing an existing group means repeated subscribes under one id all end together.
        CompositeDisposable compositeDisposable = subscriptions.containsKey(subscriptionId)
                ? subscriptions.get(subscriptionId)
                : new CompositeDisposable();
        compositeDisposable.add(disposable);
        subscriptions.put(subscriptionId, compositeDisposable);
    }

    public void reset() {
        unsubscribe("*");
        // Clearing the instance makes the next getInstance build a new bus with a fresh relay;
        // disposables returned by observe are not in the map and stay live on the old relay.
        instance = null;
    }

    // "*" disposes every subscription group
    public void unsubscribe(String subscription) {
        if (subscription.equalsIgnoreCase("*")) {
            for (CompositeDisposable subscriptionDisposable : subscriptions.values()) {
                subscriptionDisposable.dispose();
            }
            subscriptions.clear();
        } else if (subscriptions.containsKey(subscription)) {
            subscriptions.get(subscription).dispose();
            subscriptions.remove(subscription);
        }
    }

    private Observable<Object> getSubject() {
        return subject;
    }

    private <T> Observable<T> toObservable(final Class<T> eventType) {
        // ofType matches by instance check, so subclasses of the requested type are delivered too.
        return getSubject().ofType(eventType);
    }

    public void post(Object event) {
        subject.accept(event);
    }

    public <T> Disposable observe(final Class<T> eventType, Consumer<T> onNext) {
        // Without an error consumer, an exception from onNext ends the subscription and reaches
        // RxJava's global error handler.
        return toObservable(eventType).subscribe(onNext);
    }

    public <T> Disposable observeWithError(final Class<T> eventType, Consumer<T> onNext, Consumer<Throwable> onError) {
        return toObservable(eventType).subscribe(onNext, onError);
    }

}
