/*
 * Adapts any ObservableSource into an RxJava Observable by passing each subscriber straight to the
 * source, with no added operators, scheduling or error handling.
 */
package app.sdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class ObservableFromSource<T> extends Observable<T> {

    final ObservableSource<T> source;

    public ObservableFromSource(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> s) {
        source.subscribe(s);
    }
}
