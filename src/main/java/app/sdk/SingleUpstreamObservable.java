package app.sdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * An Observable built on one upstream source, which subclasses subscribe to in subscribeActual.
 */
public abstract class SingleUpstreamObservable<T, U> extends Observable<U> {
	protected final ObservableSource<T> source;

	SingleUpstreamObservable(ObservableSource<T> source) {
		this.source = source;
	}
}
