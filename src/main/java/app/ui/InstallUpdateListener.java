package app.ui;

import com.google.android.play.core.install.zza;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;

/**
 * Forwards install state updates to a listener and settles the deferred. A throwing listener fails
 * the deferred instead.
 */
public final class InstallUpdateListener {
    public final Function1 listener;
    public final x9.f_2 appUpdateManager;
    public final CompletableDeferred deferred;

    public InstallUpdateListener(Function1 listener, x9.f_2 appUpdateManager, CompletableDeferred deferred) {
        this.listener = listener;
        this.appUpdateManager = appUpdateManager;
        this.deferred = deferred;
    }

    public final void onStateUpdate(zza state) {
        x9.f_2 appUpdateManager = this.appUpdateManager;
        CompletableDeferred deferred = this.deferred;
        int status;
        Throwable error;
        // A failure reading the status fails the deferred before the listener is called.
        try {
            status = state.a;
        } catch (Throwable th) {
            error = th;
            deferred.completeExceptionally(error);
            return;
        }
        Function1 listener = this.listener;
        // Status 2 only notifies the listener and leaves the deferred pending.
        if (status != 2) {
            if (status != 11) {
                // Only terminal states complete the result
                if (status != 4 && status != 5 && status != 6) {
                    return;
                }
                try {
                    listener.invoke(state);
                    deferred.complete(state.d);
                    return;
                } catch (Throwable th) {
                    error = th;
                }
            } else {
                // Status 11 notifies, then ties the deferred to failure or cancellation of the
                // task from appUpdateManager.a().
                try {
                    listener.invoke(state);
                    appUpdateManager.a().addOnFailureListener(new kotlinx.coroutines.tasks.a_2(deferred))
                            .addOnCanceledListener(new kotlinx.coroutines.tasks.a_2(deferred));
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
        deferred.completeExceptionally(error);
    }
}
