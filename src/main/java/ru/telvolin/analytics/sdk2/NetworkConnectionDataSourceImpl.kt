/*
 * Reports the device's connection type as a flow of ConnectionType modes. A callbackFlow first
 * emits a snapshot from getCurrentConnectionType. When permission is held, it then registers a
 * NetworkCallback whose events map capabilities to modes through getConnectionTypeByCapabilities.
 * The flow is shared eagerly with replay 1 on its own scope, so late subscribers receive the
 * latest mode. distinctUntilChanged drops repeated values for each subscriber.
 */
package ru.telvolin.analytics.sdk2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

internal class NetworkConnectionDataSourceImpl(
    private val context: Context,
    private val smw: SystemManagerWrapper,
    private val libBuildConfig: AppInfoProvider,
    dispatchers: DispatcherProvider,
) : UpdatesProvider {
    /**
     * Only networks with the internet capability are reported to the callback.
     */
    private val request: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    private val connectionType: Flow<ConnectionType> = callbackFlow {
        val callback = NetworkStatusCallback(dispatchers, this, this@NetworkConnectionDataSourceImpl)
        // Update initial status
        send(getCurrentConnectionType())

        // Work with updates after subscription
        if (context.hasNetworkPermission()) {
            // Any exception thrown while registering sends FourthMode and leaves the flow open. A
            // null ConnectivityManager skips registration silently, so only the initial value is
            // emitted.
            runCatching { smw.getConnectivityManager()?.registerNetworkCallback(request, callback) }
                .onFailure {
                    send(ConnectionType.FourthMode.INSTANCE)
                }
        }
        awaitClose { runCatching { smw.getConnectivityManager()?.unregisterNetworkCallback(callback) } }
    }.shareIn(
        scope = CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher),
        replay = 1,
        started = SharingStarted.Eagerly
    ).distinctUntilChanged()

    override fun observeUpdates(): Flow<ConnectionType> = connectionType

    /**
     * Any exception, missing permission or missing ConnectivityManager yields FourthMode;
     * capabilities are read only when isMOrAbove() is true.
     */
    fun getCurrentConnectionType(): ConnectionType = runCatching {
        if (!context.hasNetworkPermission()) {
            ConnectionType.FourthMode.INSTANCE
        } else {
            val connectivityManager = smw.getConnectivityManager()
            if (connectivityManager == null) {
                ConnectionType.FourthMode.INSTANCE
            } else {
                // ConnectivityManager.activeNetwork needs API 23, so older devices get FourthMode
                // without any capability check.
                if (libBuildConfig.isMOrAbove()) {
                    val activeNetwork = connectivityManager.activeNetwork
                    val capabilities = if (activeNetwork != null) {
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    } else {
                        null
                    }
                    // With no active network the capabilities are null, which maps to SecondMode.
                    getConnectionTypeByCapabilities(capabilities)
                } else {
                    ConnectionType.FourthMode.INSTANCE
                }
            }
        }
    }.getOrElse {
        ConnectionType.FourthMode.INSTANCE
    }

    private class NetworkStatusCallback(
        private val dispatchers: DispatcherProvider,
        private val channel: ProducerScope<ConnectionType>,
        private val outer: NetworkConnectionDataSourceImpl
    ) :
        ConnectivityManager.NetworkCallback() {
        /**
         * Holds the networks that have reported capabilities. onLost and onUnavailable read it to
         * send SecondMode only when none remain. Each access is synchronized on the set itself.
         */
        private val activeNetworks = mutableSetOf<Network>()

        override fun onAvailable(network: Network) {
            // Update status as when capabilities will be ready
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            synchronized(activeNetworks) { activeNetworks.add(network) }
            // Each event launches its own coroutine, so the callback thread never suspends on
            // send. Because the launches are independent, sends from separate events may arrive
            // out of order.
            CoroutineScope(Job() + dispatchers.defaultDispatcher).launch {
                channel.send(outer.getConnectionTypeByCapabilities(networkCapabilities))
            }
        }

        override fun onLost(network: Network) {
            // For example, with Wi-Fi and cellular both tracked, losing Wi-Fi leaves cellular in
            // the set and nothing is sent. Losing cellular next empties the set and sends
            // SecondMode.
            val noneLeft = synchronized(activeNetworks) {
                activeNetworks.remove(network)
                activeNetworks.isEmpty()
            }
            CoroutineScope(Job() + dispatchers.defaultDispatcher).launch {
                if (noneLeft) {
                    channel.send(ConnectionType.SecondMode.INSTANCE)
                }
            }
        }

        override fun onUnavailable() {
            // Removes nothing from the set and sends SecondMode only if no network has reported
            // capabilities.
            val noneLeft = synchronized(activeNetworks) { activeNetworks.isEmpty() }
            CoroutineScope(Job() + dispatchers.defaultDispatcher).launch {
                if (noneLeft) {
                    channel.send(ConnectionType.SecondMode.INSTANCE)
                }
            }
        }
    }

    @Suppress("ReturnCount")
    private fun getConnectionTypeByCapabilities(networkCapabilities: NetworkCapabilities?): ConnectionType {
        if (networkCapabilities == null) {
            return ConnectionType.SecondMode.INSTANCE
        }
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports maps to
        // FifthMode. Any other transport, such as ethernet, gives ThirdMode.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.FifthMode.INSTANCE
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.FirstMode.INSTANCE
            else -> ConnectionType.ThirdMode.INSTANCE
        }
    }
}
