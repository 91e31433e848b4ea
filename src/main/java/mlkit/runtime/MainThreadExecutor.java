package mlkit.runtime;

import java.util.concurrent.Executor;

/** Executes runnables on the ML handler thread. */
public enum MainThreadExecutor implements Executor {
  INSTANCE;

  private MainThreadExecutor() {}

  @Override
  public final void execute(Runnable runnable) {
    // The first call starts the MLHandler thread. Every runnable is then posted to that thread.
    MlTaskDispatcher.getInstance().handler.post(runnable);
  }
}
