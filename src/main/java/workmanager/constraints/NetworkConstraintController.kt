/*
 * Tells whether a work spec depends on the network, and for given constraints builds a
 * callbackFlow whose producer block receives those constraints and this controller, which holds
 * the connectivity manager.
 */
package workmanager.constraints

import android.net.ConnectivityManager
import app.flow.FlowProvider
import model.WorkSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import workmanager.CalendarComposables
import workmanager.ConfigDefaults

class NetworkConstraintController(val connectivityManager: ConnectivityManager) : FlowProvider {

    /**
     * True when a network request is set or the required network type is anything but
     * NOT_REQUIRED; specs with neither are not handled here.
     */
    override fun accepts(workSpec: WorkSpec): Boolean = workSpec.constraints.requiredNetworkRequest() != null || workSpec.constraints.requiredNetworkType != CalendarComposables.NOT_REQUIRED

    override fun observe(constraints: ConfigDefaults): Flow<Any?> {
        return callbackFlow(NetworkCallbackFlowBlock(constraints, this, null))
    }

}
