/*
 * Moves the subscription to the source onto a Scheduler: subscribeActual hands the downstream
 * observer its Disposable first, then schedules a task that subscribes to the source. Events are
 * passed on unchanged, on whatever thread the source emits.
 */
package app.sdk;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubscribeOn<T> extends SingleUpstreamObservable<T, T> {
	final Scheduler scheduler;

	public ObservableSubscribeOn(ObservableSource <T> source, Scheduler scheduler) {
		super(source);
		this.scheduler = scheduler;
	}

	@Override
	public void subscribeActual(final Observer <? super T> observer) {
		SubscribeOnObserver<T> parent = new SubscribeOnObserver <>(observer);

		// Called before scheduling, so downstream can dispose even before the source is
		// subscribed.
		observer.onSubscribe(parent);

		parent.setDisposable(scheduler.scheduleDirect(new SubscribeTask(parent)));
	}

	static final class SubscribeOnObserver<T>
	extends AtomicReference <Disposable>
	implements Observer <T>, Disposable {

		private static final long serialVersionUID = 8094547886072529208L;
		/**
		 * Holds the source's Disposable, while the inherited reference holds the scheduled task;
		 * dispose cancels both.
		 */
		final AtomicReference <Disposable > upstream;

		final Observer <? super T > downstream;

		SubscribeOnObserver(Observer <? super T > downstream) {
			this.downstream = downstream;
			this.upstream = new AtomicReference <Disposable >();
		}

		@Override
		public void onSubscribe(Disposable d) {
			DisposableHelper.replace(upstream, d);
		}

		@Override
		public void onNext(T t) {
			downstream.onNext(t);
		}

		@Override
		public void onError(Throwable t) {
			downstream.onError(t);
		}

		@Override
		public void onComplete() {
			downstream.onComplete();
		}

		@Override
		public void dispose() {
			DisposableHelper.dispose(upstream);
			DisposableHelper.dispose(this);
		}

		/**
		 * Reports only on the scheduled-task reference, which dispose also marks.
		 */
		@Override
		public boolean isDisposed() {
			return DisposableHelper.isDisposed(get());
		}

		void setDisposable(Disposable d) {
			DisposableHelper.replace(this, d);
		}
	}

	final class SubscribeTask implements Runnable {
		private final SubscribeOnObserver<T> parent;

		SubscribeTask(SubscribeOnObserver<T> parent) {
			this.parent = parent;
		}

		@Override
		public void run() {
			source.subscribe(parent);
		}
	}
}
