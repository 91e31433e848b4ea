package app.tasks;

import android.os.Process;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

import webview.WebViewConfiguration;

/**
 * A runnable whose kind picks the job: 1 runs the wrapped task at the given process thread
 * priority (PriorityThreadFactory), 2 hands a page's content height to the web view
 * configuration's contentHeightChanged (WebBridge, on the view's thread).
 */
public final class PriorityRunnable implements Runnable {
    public final int value;
    public final Object target;
    public final int kind;

    public PriorityRunnable(int value, Object target, int kind) {
        this.value = value;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            Process.setThreadPriority(this.value);
            ((Runnable) this.target).run();
            return;
        }
        // Reads the current configuration when it runs; with no listener set the height is dropped.
        Function1 listener = ((WebViewConfiguration) ((State) this.target).getValue()).getContentHeightChanged();
        if (listener != null) {
            listener.invoke(this.value);
        }
    }
}
