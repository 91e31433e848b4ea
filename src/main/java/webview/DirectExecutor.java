/*
 * Executor whose dispatch is fixed per instance by kind, so one class can act as a no-op, inline,
 * main-thread or background executor. Kind 1 runs the task before execute returns, so any
 * exception the task throws reaches the caller.
 */
package webview;

import app.state.BackgroundLauncher;
import app.tasks.SuspendTask;
import app.threading.MainThreadDispatcher;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    // 0 drops the task, 1 runs it on the calling thread, 2 hands it to the dispatcher, others launch it.
    public final int kind;

    public DirectExecutor(final int kind) {
        this.kind = kind;
    }

    private final void skip(final Runnable runnable) {
    }

    @Override
    public final void execute(final Runnable runnable) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                runnable.run();
                break;
            }
            case 2: {
                MainThreadDispatcher.getInstance().delegate.executor.execute(runnable);
                return;
            }
            default: {
                BackgroundLauncher.launchOnIo(new SuspendTask(runnable, null, 25));
                return;
            }
        }
    }
}
