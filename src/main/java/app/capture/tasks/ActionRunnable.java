/*
 * Runnable whose int picks one of four fixed actions when run: 0 does nothing, 1 and 2 each call a
 * static method on a different class, and any other value only reads a static field.
 */
package app.capture.tasks;

import androidx.compose.ui.platform.AndroidComposeView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class ActionRunnable implements Runnable {
    public final int count;

    public ActionRunnable(int count) {
        this.count = count;
    }

    private final void noop() {
    }

    @Override
    public final void run() {
        switch (this.count) {
            case 0:
                // Nothing to run for this action.
                return;
            case 1:
                AndroidComposeView.Companion.a();
                return;
            case 2:
                DebugProbesImpl.b();
                return;
            default:
                // Every count above 2, and any negative count, lands here; the value read is not
                // used afterwards.
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
