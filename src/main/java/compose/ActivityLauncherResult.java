/*
 * Forwards calls to the object held in LauncherHolder.launcher, which may be assigned after this
 * wrapper is built.
 */
package compose;

import androidx.compose.runtime.State;

public final class ActivityLauncherResult extends h.c_2 {
    public final LauncherHolder holder;
    public final State state;

    public ActivityLauncherResult(LauncherHolder launcherHolder, State state) {
        this.holder = launcherHolder;
        this.state = state;
    }

    /**
     * Reads holder.launcher on every call, so it must be set before the first call or an
     * IllegalStateException is thrown.
     */
    @Override
    public final void a(Object i) {
        h.c_2 activityResultLauncher = this.holder.launcher;
        if (activityResultLauncher != null) {
            activityResultLauncher.a(i);
            return;
        }
        throw new IllegalStateException("Launcher has not been initialized");
    }

    /**
     * Always throws UnsupportedOperationException.
     */
    @Override
    public final void b() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
