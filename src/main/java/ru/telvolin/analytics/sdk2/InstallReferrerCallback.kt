/*
 * Connects the Samsung install referrer listener to a suspended coroutine, turning the setup
 * result into InstallationInfo or null and handing it back through the continuation. Only response
 * code 0 reads referrer details, passes them to the fetcher's mapGalaxyDetails and closes the
 * connection; any other code, or a lost connection, logs a message and yields null.
 */
package ru.telvolin.analytics.sdk2

import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient
import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener
import com.samsung.android.sdk.sinstallreferrer.api.ReferrerDetails
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InstallReferrerCallback(
    private val continuation: CancellableContinuation<InstallationInfo?>,
    private val client: InstallReferrerClient,
    private val dataSource: InstallReferrerFetcher
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Builds a scope from the continuation's context, so the mapping work runs in the caller's
        // coroutine context while the listener method itself returns at once.
        CoroutineScope(continuation.context).launch {
            val data = when (responseCode) {
                0 -> {
                    val installData = if (client.isReady) {
                        // runCatching turns a failure while reading the referrer into null
                        // details, and mapGalaxyDetails still receives them.
                        val referrerDetailsResult = runCatching { client.installReferrer }
                        val referrerDetails: ReferrerDetails? = referrerDetailsResult.getOrNull()
                        dataSource.mapGalaxyDetails(referrerDetails)
                    } else {
                        InstallReferrerLog.logMessage("is not ready")
                        null
                    }
                    // The connection is closed whether or not the client was ready, but only in
                    // the code 0 branch.
                    client.endConnection()
                    installData
                }

                2 -> {
                    InstallReferrerLog.logMessage("error:NOT_SUPPORTED")
                    null
                }

                1 -> {
                    InstallReferrerLog.logMessage("error:UNAVAILABLE")
                    null
                }

                3 -> {
                    InstallReferrerLog.logMessage("error:DEVELOPER_ERROR")
                    null
                }

                -1 /* InstallReferrerResponse.DISCONNECTED */ -> {
                    InstallReferrerLog.logMessage("error:DISCONNECTED")
                    null
                }

                else -> {
                    InstallReferrerLog.logMessage("unknown response:$responseCode")
                    null
                }
            }
            continuation.resumeIfActive(data)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        InstallReferrerLog.logMessage("connection lost", null)
        continuation.resumeIfActive(null)
    }
}
