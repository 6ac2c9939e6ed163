/*
 * start hands work to the injected Executor, and that work hands a task to the TaskScheduler. The
 * scheduled task reads the pending items from the repository and passes each one to the processor
 * with the argument 1. start returns without waiting, and items are read only when the scheduled
 * task runs.
 */
package app.sdk;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class ItemBatchRunner {

  private final Executor executor;
  private final ItemRepository source;
  private final ItemProcessor processor;
  private final TaskScheduler scheduler;

  @Inject ItemBatchRunner(
      Executor executor,
      ItemRepository source,
      ItemProcessor processor,
      TaskScheduler scheduler) {

    this.executor = executor;
    this.source = source;
    this.processor = processor;
    this.scheduler = scheduler;
  }

  public void start() {
    executor.execute(() -> scheduleProcessing());
  }

  private void scheduleProcessing() {
    scheduler.runTask(() -> processItems());
  }

  private Object processItems() {
    for (PendingItem item : source.getPendingItems()) {
      processor.process(item, 1);
    }
    return null;
  }
}
