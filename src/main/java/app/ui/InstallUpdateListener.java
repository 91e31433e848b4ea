/*
 * Turns Play Core install-state callbacks into a coroutine result. Each update is read for its
 * status, and DOWNLOADING, DOWNLOADED, INSTALLED, FAILED and CANCELED pass the state to listener
 * while other statuses are ignored. INSTALLED, FAILED and CANCELED complete the deferred with the
 * install error code, and DOWNLOADED starts completeUpdate and links its failure or cancellation
 * to the deferred. A throwable from reading the status, from the listener or from starting
 * completeUpdate completes the deferred exceptionally.
 */
package app.ui;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;

public final class InstallUpdateListener implements InstallStateUpdatedListener {
    public final Function1 listener;
    public final AppUpdateManager appUpdateManager;
    public final CompletableDeferred deferred;

    public InstallUpdateListener(Function1 listener, AppUpdateManager appUpdateManager, CompletableDeferred deferred) {
        this.listener = listener;
        this.appUpdateManager = appUpdateManager;
        this.deferred = deferred;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        CompletableDeferred deferred = this.deferred;
        int status;
        Throwable error;
        try {
            // If reading the status throws, the deferred fails at once and the listener is never
            // called.
            status = state.installStatus();
        } catch (Throwable th) {
            error = th;
            deferred.completeExceptionally(error);
            return;
        }
        Function1 listener = this.listener;
        // DOWNLOADING only notifies the listener and leaves the deferred pending.
        if (status != InstallStatus.DOWNLOADING) {
            if (status != InstallStatus.DOWNLOADED) {
                // Only terminal states complete the result
                if (status != InstallStatus.INSTALLED && status != InstallStatus.FAILED && status != InstallStatus.CANCELED) {
                    return;
                }
                try {
                    listener.invoke(state);
                    // FAILED and CANCELED also complete normally here, carrying installErrorCode
                    // rather than an exception.
                    deferred.complete(state.installErrorCode());
                    return;
                } catch (Throwable th) {
                    error = th;
                }
            } else {
                // DOWNLOADED notifies, then ties the deferred to failure or cancellation of the
                // task from appUpdateManager.completeUpdate().
                try {
                    listener.invoke(state);
                    appUpdateManager.completeUpdate().addOnFailureListener(deferred::completeExceptionally)
                            .addOnCanceledListener(() -> deferred.cancel(null));
                    return;
                } catch (Throwable th) {
                    error = th;
                }
            }
        } else {
            try {
                listener.invoke(state);
                return;
            } catch (Throwable th) {
                error = th;
            }
        }
        // Reached only when the listener or completeUpdate threw inside one of the branches above.
        deferred.completeExceptionally(error);
    }
}
