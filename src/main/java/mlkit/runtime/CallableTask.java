/*
 * Runs a callable for a Task and reports its value or its failure to the completion source. Before
 * the call, it makes sure the shared holder has been validated. The holder's tags field must be an
 * AtomicBoolean that records whether validation has already succeeded. Cancellation is checked at
 * four points. Once cancellation is requested, the cancellation source is cancelled and neither a
 * result nor an exception is set.
 */
package mlkit.runtime;

import app.errors2.StatusException;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/** The runnable to wrap a Callable. */
public final class CallableTask implements Runnable {

  public final WorkRequestBuilder holder;
  public final CancellationToken cancellationToken;
  public final CancellationTokenSource cancellationSource;
  public final Callable callable;
  public final TaskCompletionSource completionSource;

  public CallableTask(
      WorkRequestBuilder holder,
      CancellationToken cancellationToken,
      CancellationTokenSource cancellationTokenSource,
      Callable callable,
      TaskCompletionSource t1) {
    this.holder = holder;
    this.cancellationToken = cancellationToken;
    this.cancellationSource = cancellationTokenSource;
    this.callable = callable;
    this.completionSource = t1;
  }

  @Override
  public final void run() {
    Callable callable = this.callable;
    TaskCompletionSource completionSource = this.completionSource;
    WorkRequestBuilder holder = this.holder;
    AtomicBoolean atomicBoolean = (AtomicBoolean) holder.tags;
    CancellationToken cancellationToken = this.cancellationToken;
    CancellationTokenSource cancellationTokenSource = this.cancellationSource;

    if (cancellationToken.isCancellationRequested()) {
      cancellationTokenSource.cancel();
      return;
    }
    try {
      Object obj;
      try {
        // Validate runs only while the flag is false. If it throws, the flag stays false, so the
        // next task tries again.
        if (!atomicBoolean.get()) {
          holder.validate();
          atomicBoolean.set(true);
        }
        if (cancellationToken.isCancellationRequested()) {
          cancellationTokenSource.cancel();
          return;
        }
        obj = callable.call();
      } catch (RuntimeException e2) {
        // Wrap runtime failures in a StatusException.
        throw new StatusException(
            e2, "Internal error has occurred when executing ML Kit tasks");
      }
      if (cancellationToken.isCancellationRequested()) {
        cancellationTokenSource.cancel();
        return;
      }
      // Reached only when the call returned and no cancellation was requested in the meantime.
      completionSource.setResult(obj);
    } catch (Exception e) {
      // Wrapped runtime failures and checked exceptions from validate or the callable arrive here;
      // a pending cancellation takes precedence over reporting the error.
      if (cancellationToken.isCancellationRequested()) {
        cancellationTokenSource.cancel();
      } else {
        completionSource.setException(e);
      }
    }
  }
}
