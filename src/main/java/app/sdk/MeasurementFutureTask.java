/*
 * A FutureTask tied to a MeasurementExecutor. When the task fails, the throwable goes to the
 * uncaught exception handler of the executor's service. If that handler is null, an error is
 * logged under the tag "GAv4" instead. The failure is then recorded as usual.
 */
package app.sdk;

import android.util.Log;

import java.util.concurrent.FutureTask;

final class MeasurementFutureTask extends FutureTask {
  final MeasurementExecutor owner;
  
  MeasurementFutureTask(MeasurementExecutor executor, Runnable runnable, Object result) {
    super(runnable, result);
    this.owner = executor;
  }
  
  protected final void setException(Throwable throwable) {
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = MeasurementService.getUncaughtExceptionHandler(this.owner.service);
    if (uncaughtExceptionHandler != null) {
      uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
    } else if (Log.isLoggable("GAv4", 6)) {
      Log.e("GAv4", "MeasurementExecutor: job failed with " + throwable);
    } 
    // The failure is still recorded, so get() throws ExecutionException.
    super.setException(throwable);
  }
}
