/*
 * Maps each upstream item to an inner ObservableSource and subscribes to the inners strictly one
 * after another, passing their items downstream in order. subscribeActual picks one of two
 * observers by ErrorMode: the immediate one stops everything on the first error, and the other
 * gathers errors in an ErrorHolder and emits them at an inner boundary or at the very end. Both
 * keep a queue of pending upstream items and a drain loop guarded by their own AtomicInteger, so
 * only one thread polls and subscribes at a time. Upstream onNext, onComplete and inner completion
 * all call drain, and the active flag keeps the next inner from starting before the current one
 * finishes.
 */
package app.sdk;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableConcatMap<T, U> extends SingleUpstreamObservable<T, U> {
	final Function<? super T, ? extends ObservableSource<? extends U>> mapper;
	final int prefetch;
	final ErrorMode errorMode;

	public ObservableConcatMap(ObservableSource <T > source, Function <? super T, ? extends ObservableSource <? extends U >> mapper, int prefetch, ErrorMode errorMode) {
		super(source);
		this.mapper = mapper;
		this.errorMode = errorMode;
		// Clamped to at least 8, e.g. 2 becomes 8 while 32 stays 32; it is used only as the link
		// size of the internal queue.
		this.prefetch = Math.max(8, prefetch);
	}

	@Override
	public void subscribeActual(Observer <? super U > observer) {
		// When the source is a scalar callable, RxJava maps its single value directly and no
		// concat observer is needed.
		if (ObservableScalarXMap.tryScalarXMapSubscribe(source, observer, mapper)) {
			return;
		}

		// The immediate observer's onError goes straight downstream while an inner source may be
		// emitting on another thread, so its output is serialized.
		if (errorMode == ErrorMode.IMMEDIATE) {
			final SerializedObserver <U > serial = new SerializedObserver <>(observer);
			source.subscribe(new ConcatMapImmediateObserver <>(serial, mapper, prefetch));
		} else {
			// ErrorMode.END delays all errors to the end; any other non-immediate mode surfaces
			// them at the next inner boundary.
			source.subscribe(new ConcatMapObserver <>(observer, mapper, prefetch, errorMode == ErrorMode.END));
		}
	}

	/**
	 * The inherited integer counts pending drain requests; the thread that raises it from zero
	 * runs the loop.
	 */
	static final class ConcatMapObserver<T, R> extends AtomicInteger implements Observer <T>, Disposable {
		private static final long serialVersionUID = -6951100001833242599L;
		final Observer <? super R > downstream;
		final Function <? super T, ? extends ObservableSource <? extends R >> mapper;
		final int prefetch;
		final boolean delayErrors;
		final InnerObserver <R > inner;

		/**
		 * Either the fused upstream itself or a private SPSC queue, assigned in onSubscribe before
		 * any drain can run.
		 */
		SimpleQueue <T > queue;

		Disposable upstream;

		/**
		 * True while an inner source is subscribed; drain polls no further item until the inner's
		 * completion or error clears it.
		 */
		volatile boolean active;

		volatile boolean done;
		volatile boolean disposed;
		int sourceMode;

		final ErrorHolder errors;

		ConcatMapObserver(Observer <? super R > downstream, Function <? super T, ? extends ObservableSource <? extends R >> mapper, int prefetch, boolean delayErrors) {
			this.downstream = downstream;
			this.mapper = mapper;
			this.prefetch = prefetch;
			this.delayErrors = delayErrors;
			this.errors = new ErrorHolder();
			this.inner = new InnerObserver <>(downstream, this);
		}

		void drain() {
			// Another thread is already draining; the raised count makes that thread loop once
			// more.
			if (getAndIncrement() != 0) {
				return;
			}

			final Observer <? super R > actual = downstream;
			final SimpleQueue <T > queue = this.queue;
			final ErrorHolder errors = this.errors;

			for (;;) {

				if (!active) {

					if (disposed) {
						queue.clear();
						return;
					}

					// In boundary mode a recorded error ends the stream only here, between inners,
					// so the current inner finishes first.
					if (!delayErrors && errors.get() != null) {
						queue.clear();
						disposed = true;
						actual.onError(errors.terminateAndGet());
						return;
					}

					// Done is read before polling: if it was already true and the poll then finds
					// nothing, no item can still arrive, so completing is correct.
					boolean d = done;

					T v;

					try {
						v = queue.poll();
					} catch (Throwable ex) {
						Exceptions.throwIfFatal(ex);
						disposed = true;
						upstream.dispose();
						errors.addError(ex);
						actual.onError(errors.terminateAndGet());
						return;
					}

					boolean empty = v == null;

					if (d && empty) {
						disposed = true;
						Throwable ex = errors.terminateAndGet();
						if (ex != null) {
							actual.onError(ex);
						} else {
							actual.onComplete();
						}
						return;
					}

					if (!empty) {
						ObservableSource <? extends R > o;

						try {
							o = ObjectHelper.requireNonNull(mapper.apply(v), "The mapper returned a null ObservableSource");
						} catch (Throwable ex) {
							Exceptions.throwIfFatal(ex);
							disposed = true;
							upstream.dispose();
							queue.clear();
							errors.addError(ex);
							actual.onError(errors.terminateAndGet());
							return;
						}

						// Callable inners are evaluated in place and emitted without subscribing,
						// so active stays false and the loop moves on.
						if (o instanceof Callable) {
							R w;

							try {
								w = ((Callable <R >) o).call();
							} catch (Throwable ex2) {
								Exceptions.throwIfFatal(ex2);
								// Errors from call are only recorded; in boundary mode the next
								// pass ends the stream, and in END mode they wait until the end.
								errors.addError(ex2);
								continue;
							}

							// A null result from call is treated as an empty inner and emits
							// nothing.
							if (w != null && !disposed) {
								actual.onNext(w);
							}
							continue;
						} else {
							active = true;
							o.subscribe(inner);
						}
					}
				}

				// A non-zero result means more work arrived during this pass, so the loop runs
				// again.
				if (decrementAndGet() == 0) {
					break;
				}
			}
		}

		@Override
		public void onSubscribe(Disposable d) {
			if (DisposableHelper.validate(this.upstream, d)) {
				this.upstream = d;
				if (d instanceof QueueDisposable) {
					@SuppressWarnings("unchecked")
					QueueDisposable<T> qd = (QueueDisposable <T>) d;

					// mode 1: the queue is already complete; mode 2: items arrive later
					int m = qd.requestFusion(3);
					// Synchronous fusion means every item is already in the queue, so done is set
					// and draining starts at once.
					if (m == 1) {
						sourceMode = m;
						queue = qd;
						done = true;

						downstream.onSubscribe(this);

						drain();
						return;
					}
					// Asynchronous fusion: the upstream signals with onNext and drain takes the
					// items with poll.
					if (m == 2) {
						sourceMode = m;
						queue = qd;

						downstream.onSubscribe(this);

						return;
					}
				}

				// No fusion: items from onNext are buffered here.
				queue = new SpscLinkedArrayQueue <>(prefetch);

				downstream.onSubscribe(this);
			}
		}

		@Override
		public void dispose() {
			disposed = true;
			upstream.dispose();
			inner.cancel();
		}

		@Override
		public void onNext(T value) {
			// In fused modes onNext only signals; the items themselves come from queue.poll.
			if (sourceMode == 0) {
				queue.offer(value);
			}
			drain();
		}

		@Override
		public void onComplete() {
			done = true;
			drain();
		}

		@Override
		public void onError(Throwable e) {
			// When addError returns false, the error goes to RxJavaPlugins.onError instead of
			// downstream.
			if (errors.addError(e)) {
				done = true;
				drain();
			} else {
				RxJavaPlugins.onError(e);
			}
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}

		/**
		 * One instance serves every inner source in turn and forwards their items straight
		 * downstream.
		 */
		static final class InnerObserver<R> extends AtomicReference <Disposable > implements Observer <R > {
			private static final long serialVersionUID = 2620149119579502636L;
			final Observer <? super R > downstream;

			final ConcatMapObserver <?, R > parent;

			InnerObserver(Observer <? super R > downstream, ConcatMapObserver <?, R > parent) {
				this.downstream = downstream;
				this.parent = parent;
			}

			@Override
			public void onSubscribe(Disposable d) {
				DisposableHelper.setOnce(this, d);
			}

			@Override
			public void onNext(R value) {
				downstream.onNext(value);
			}

			@Override
			public void onError(Throwable e) {
				@SuppressWarnings("unchecked")
				ConcatMapObserver <?, R > p = (ConcatMapObserver <?, R >)parent;

				// Without delayed errors the upstream is cancelled at once, but the error still
				// reaches downstream through drain.
				if (p.errors.addError(e)) {
					if (!p.delayErrors) {
						p.upstream.dispose();
					}
					p.active = false;
					p.drain();
				} else {
					RxJavaPlugins.onError(e);
				}
			}

			@Override
			public void onComplete() {
				@SuppressWarnings("unchecked")
				ConcatMapObserver <?, R > p = (ConcatMapObserver <?, R >)parent;
				// Clearing active lets drain subscribe to the next queued item.
				p.active = false;
				p.drain();
			}

			void cancel() {
				DisposableHelper.dispose(this);
			}
		}
	}

	/**
	 * Ends the whole stream on the first error from either the upstream or an inner source, after
	 * cancelling both.
	 */
	static final class ConcatMapImmediateObserver<T, U> extends AtomicInteger implements Observer <T >, Disposable {
		private static final long serialVersionUID = 8828587559905699186L;
		final Observer <? super U > downstream;

		final Function <? super T, ? extends ObservableSource <? extends U >> mapper;

		final InnerObserver <U > inner;

		final int prefetch;

		SimpleQueue <T > queue;

		Disposable upstream;

		volatile boolean active;

		volatile boolean done;

		volatile boolean disposed;

		int sourceMode;

		ConcatMapImmediateObserver(Observer <? super U > actual, Function <? super T, ? extends ObservableSource <? extends U >> mapper, int prefetch) {
			this.downstream = actual;
			this.mapper = mapper;
			this.prefetch = prefetch;
			this.inner = new InnerObserver <>(actual, this);
		}

		@Override
		public void onSubscribe(Disposable d) {
			if (DisposableHelper.validate(this.upstream, d)) {
				this.upstream = d;

				if (d instanceof QueueDisposable) {
					@SuppressWarnings("unchecked")
					QueueDisposable<T> qd = (QueueDisposable <T>) d;

					// mode 1: the queue is already complete; mode 2: items arrive later
					int m = qd.requestFusion(3);
					if (m == 1) {
						sourceMode = m;
						queue = qd;
						done = true;

						downstream.onSubscribe(this);

						drain();
						return;
					}
					if (m == 2) {
						sourceMode = m;
						queue = qd;

						downstream.onSubscribe(this);

						return;
					}
				}

				queue = new SpscLinkedArrayQueue <>(prefetch);

				downstream.onSubscribe(this);
			}
		}

		@Override
		public void onNext(T value) {
			// Signals that arrive after termination are dropped; a late error goes to
			// RxJavaPlugins instead.
			if (done) {
				return;
			}
			if (sourceMode == 0) {
				queue.offer(value);
			}
			drain();
		}

		@Override
		public void onError(Throwable e) {
			if (done) {
				RxJavaPlugins.onError(e);
				return;
			}
			done = true;
			// Cancels the current inner and the upstream before the error is forwarded.
			dispose();
			downstream.onError(e);
		}

		@Override
		public void onComplete() {
			if (done) {
				return;
			}
			done = true;
			drain();
		}

		@Override
		public void dispose() {
			disposed = true;

			inner.cancel();
			upstream.dispose();

			// The count is never lowered again, so no later drain gets past its guard; when a
			// drain is already running, it sees disposed and clears the queue itself.
			if (getAndIncrement() == 0) {
				queue.clear();
			}
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}

		void innerComplete() {
			active = false;
			drain();
		}

		void drain() {
			if (getAndIncrement() != 0) {
				return;
			}

			for (;;) {

				// Checked on every pass, even while an inner is active, so disposal stops the loop
				// promptly.
				if (disposed) {
					queue.clear();
					return;
				}

				if (!active) {

					boolean d = done;

					T t;

					try {
						t = queue.poll();
					} catch (Throwable ex) {
						Exceptions.throwIfFatal(ex);
						dispose();
						queue.clear();
						downstream.onError(ex);
						return;
					}

					boolean empty = t == null;

					if (d && empty) {
						disposed = true;
						downstream.onComplete();
						return;
					}

					if (!empty) {
						ObservableSource <? extends U > p;

						try {
							p = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource");
						} catch (Throwable ex) {
							Exceptions.throwIfFatal(ex);
							dispose();
							queue.clear();
							downstream.onError(ex);
							return;
						}

						active = true;
						p.subscribe(inner);
					}
				}

				if (decrementAndGet() == 0) {
					break;
				}
			}
		}

		static final class InnerObserver<U> extends AtomicReference <Disposable > implements Observer <U > {
			private static final long serialVersionUID = -7449079488798789337L;
			final Observer <? super U > downstream;

			final ConcatMapImmediateObserver <?, ?> parent;

			InnerObserver(Observer <? super U > actual, ConcatMapImmediateObserver <?, ?> parent) {
				this.downstream = actual;
				this.parent = parent;
			}

			@Override
			public void onSubscribe(Disposable d) {
				DisposableHelper.setOnce(this, d);
			}

			@Override
			public void onNext(U value) {
				downstream.onNext(value);
			}

			@Override
			public void onError(Throwable e) {
				// Any inner error cancels the parent and goes downstream directly rather than
				// through drain.
				parent.dispose();
				downstream.onError(e);
			}

			@Override
			public void onComplete() {
				parent.innerComplete();
			}

			void cancel() {
				DisposableHelper.dispose(this);
			}
		}
	}
}
