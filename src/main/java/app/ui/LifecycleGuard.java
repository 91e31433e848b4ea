/*
 * Calls callback with AppContext.activity only when that activity exists and is RESUMED; otherwise
 * the call is dropped, not queued.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import kotlin.jvm.functions.Function1;

public abstract class LifecycleGuard {
    public static final void invokeIfResumed(Function1 callback) {
        activities.MainActivity activity = AppContext.activity;
        if (activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            callback.invoke(activity);
        }
    }
}
