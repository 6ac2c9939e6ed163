/*
 * Runnable that, when run, looks up the dispatcher's receiver and hands it the stored task.
 */
package app.sdk;

final class DeferredDispatch implements Runnable {

  final Task2 task;
  final Dispatcher dispatcher;

  DeferredDispatch(Dispatcher dispatcher, Task2 task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    Dispatcher.getReceiver(dispatcher).dispatch(task);
  }
}
