/*
 * Lazily creates one background handler thread and lets callers run callables on it, each getting
 * back a Task for the result.
 */
package mlkit.runtime;

import android.os.HandlerThread;
import android.os.Looper;

import app.tasks4.TaskRunnable;

import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/** A utility that dispatches tasks to a background thread. */
public final class MlTaskDispatcher {
  public static final Object lock = new Object();

  public static MlTaskDispatcher instance;
  public final zza handler;

  public MlTaskDispatcher(Looper firstLooper) {
    handler = new zza(firstLooper);
  }

  /** Returns the singleton instance. */
  public static MlTaskDispatcher getInstance() {
    synchronized (lock) {
      if (instance == null) {
        HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
        // The thread must be started before getLooper can return its looper.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        instance = new MlTaskDispatcher(looper);
      }
      return instance;
    }
  }

  /** Submits a task to run on the ML handler thread. */
  public static Task submit(Callable c2) {
    TaskCompletionSource tcs = new TaskCompletionSource();
    TaskRunnable runnable = new TaskRunnable(5, c2, tcs);
    // MainThreadExecutor posts to this class's singleton handler, so the first submit also creates
    // the thread.
    MainThreadExecutor.INSTANCE.execute(runnable);
    return tcs.getTask();
  }
}
