/*
 * Turns ConnectivityManager network callbacks into calls of one dispatch lambda: a capability
 * change reports NetworkAvailable, and a lost network reports NetworkUnavailable with code 7.
 */
package workmanager.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import pages.ppinfo.DispatchLambda
import workmanager.Logger2

class NetworkRequestCallback(val callback: DispatchLambda) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        Logger2.get().debug(TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback")
        // Every capability change is reported as available; the capabilities themselves are not
        // inspected.
        callback(NetworkAvailable)
    }
    
    override fun onLost(network: Network) {
        Logger2.get().debug(TAG, "NetworkRequestConstraintController onLost callback")
        callback(NetworkUnavailable(7))
    }
    
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
