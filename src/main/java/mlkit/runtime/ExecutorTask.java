package mlkit.runtime;

import java.util.concurrent.Executor;

/**
 * Holds a runnable together with the executor it should run on.
 */
public final class ExecutorTask {

  public final Executor executor;
  public final Runnable task;

  /**
   * The task comes first and the executor second, the opposite of the field order.
   */
  public ExecutorTask(Runnable task, Executor executor) {
    this.executor = executor;
    this.task = task;
  }
}
