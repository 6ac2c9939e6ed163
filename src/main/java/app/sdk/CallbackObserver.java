/*
 * Adapts four callbacks into an Observer that is also its own Disposable, keeping the upstream
 * Disposable in the inherited atomic reference. The DISPOSED marker in that reference is also the
 * terminal flag: once it is set, later onNext, onComplete and onError signals are dropped, and
 * late errors go to the RxJava global handler.
 */
package app.sdk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
   private static final long serialVersionUID = -7251123623727029452L;
   final Consumer<? super T> onNext;
   final Consumer<? super Throwable> onError;
   final Action onComplete;
   final Consumer<? super Disposable> onSubscribe;

   public CallbackObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Consumer<? super Disposable> onSubscribe) {
      this.onNext = onNext;
      this.onError = onError;
      this.onComplete = onComplete;
      this.onSubscribe = onSubscribe;
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // setOnce accepts only the first Disposable. If the onSubscribe callback, which receives
      // this observer, throws, the upstream is disposed and the error goes to onError.
      if (DisposableHelper.setOnce(this, disposable)) {
         try {
            this.onSubscribe.accept(this);
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            disposable.dispose();
            this.onError(e);
         }
      }

   }

   @Override
   public void onNext(T value) {
      // A throwing onNext callback disposes the upstream and is routed to onError, which marks
      // this observer terminal so later items are ignored.
      if (!this.isDisposed()) {
         try {
            this.onNext.accept(value);
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            ((Disposable)this.get()).dispose();
            this.onError(e);
         }
      }

   }

   @Override
   public void onComplete() {
      if (!this.isDisposed()) {
         // This observer is marked terminal before the callback runs, so a duplicate or re-entrant
         // terminal signal is dropped; the upstream has already finished and is not disposed.
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.onComplete.run();
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
         }
      }

   }

   @Override
   public void onError(Throwable error) {
      if (!this.isDisposed()) {
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.onError.accept(error);
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // When the error callback itself throws, the original error and the new one are
            // reported together.
            RxJavaPlugins.onError(new CompositeException(new Throwable[]{error, e}));
         }
      } else {
         RxJavaPlugins.onError(error);
      }

   }

   @Override
   public void dispose() {
      DisposableHelper.dispose(this);
   }

   @Override
   public boolean isDisposed() {
      return this.get() == DisposableHelper.DISPOSED;
   }
}
