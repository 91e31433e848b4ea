/*
 * Mode 1 puts a new empty deque in MlThreadPool.queue and runs the delegate. Mode 0 appends its
 * delegate to that deque and drains it front to back only when the deque was empty. Tasks added
 * during a run wait their turn instead of running nested.
 */
package mlkit.runtime;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Executes all runnables on the same thread.
 */
public final class SequentialRunnable implements Runnable {

  public final int  mode;
  public final Runnable delegate;

  public SequentialRunnable(Runnable delegate, int mode) {
    this.mode = mode;
    this.delegate = delegate;
  }

  @Override
  public final void run() {

    switch (mode){
      case 0 :
        Deque<Runnable> tasks = (Deque<Runnable>) MlThreadPool.queue.get();
        Preconditions.checkNotNull(tasks);
        tasks.add(delegate);
        // A size of 1 means no drain is in progress; a larger size means a running drain will
        // reach this task.
        if (tasks.size() <= 1) {
          for (Runnable task = delegate; task != null; task = tasks.peekFirst()) {
            task.run();
            tasks.removeFirst();
          }
        }
        return;
      default: MlThreadPool.queue.set(new ArrayDeque());
        delegate.run();
        return;
    }

  }

}
