/*
 * Supplies a defaulting entry point that forwards a dispatcher to AppViewModel.syncSession.
 */
package messaging.network;

import app.navigation.types.AlertConfig;
import app.ui.AppViewModel;
import kotlin.coroutines.Continuation;

public interface Dispatcher extends BundleListener {
    // Bit 2 of the mask means the alert config was omitted
    static Object callWithDefaults$default(Dispatcher dispatcher, boolean z, AlertConfig alertConfig, Continuation continuation, int i) {
        if ((i & 2) != 0) {
            alertConfig = null;
        }
        // The dispatcher must be an AppViewModel; any other implementation makes this cast throw
        // ClassCastException.
        return AppViewModel.syncSession((AppViewModel) dispatcher, z, alertConfig, continuation);
    }
}
