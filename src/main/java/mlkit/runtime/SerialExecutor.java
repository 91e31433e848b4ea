package mlkit.runtime;

import app.tasks.ScheduledRunnable;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * An executor that either forwards to a delegate and reports its failures, or runs tasks one at a
 * time.
 */
public final class SerialExecutor implements Executor {

  public final int kind;

  /**
   * The meaning of these fields depends on kind. Kind 0 holds an executor, token, source and
   * completion source. Kind 1 holds a lock, the queue and the inner executor, and uses pending for
   * the running task.
   */
  public final Object delegate;
  public final Object token;
  public final Object resource;

  public Object pending;
  
  /**
   * Initializes this.
   *
   * @param delegate the inner executor to execute tasks.
   * @param cancellationToken cancellation token.
   * @param cancellationSource cancellation source.
   * @param t2 Task completion source.
   */
  public SerialExecutor(
      Executor delegate,
      CancellationToken cancellationToken,
      CancellationTokenSource cancellationSource,
      TaskCompletionSource t2) {
    kind = 0;
    this.delegate = delegate;
    this.token = cancellationToken;
    this.resource = cancellationSource;
    pending = t2;
  }

  /**
   * Precondition: kind 1 only, because the casts assume the queue and the inner executor. pending
   * becomes null when the queue is empty, which lets the next execute start a new run.
   */
  public void runNext() {
    synchronized (delegate) {
      pending = ((ArrayDeque) token).poll();
      if (pending != null) {
        ((u0.a_2) resource).execute((Runnable) pending);
      }
    }
  }

  @Override
  public final void execute(Runnable runnable) {

    switch (kind){
      case 0 :
        Executor executor = (Executor) delegate;
        try {
          executor.execute(runnable);
        } catch (RuntimeException e) {
          // When a task is rejected, a requested cancellation takes priority over reporting the
          // failure. The exception is rethrown in either case.
          if (((CancellationToken) token).isCancellationRequested()) {
            ((CancellationTokenSource) resource).cancel();
          } else {
            ((TaskCompletionSource) pending).setException(e);
          }
          throw e;
        }
        return;

      default:
        synchronized (delegate) {
          ArrayDeque arrayDeque = (ArrayDeque) token;
          ScheduledRunnable scheduledRunnable = new ScheduledRunnable(22,this,runnable);
          arrayDeque.add(scheduledRunnable);
          // A task starts only when none is pending. Otherwise it waits in the queue.
          if (pending == null) {
            runNext();
          }
        }
        return;
    }
  }


  /** Wraps a executor to execute tasks in a serial way. */
  public SerialExecutor(u0.a_2 taskExecutor) {
    kind = 1;
    delegate = new Object();
    token = new ArrayDeque();
    resource = taskExecutor;
  }
}
