package concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Use this enum to execute code on the main thread.
 * This executor is backed from an Android handler associated with the main Looper.
 */
public enum MainThreadExecutor implements Executor {

    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {

        // post always queues, even on the main thread, so the task runs on a later loop iteration.
        mainHandler.post(runnable);
    }

    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
}
