/*
 * Bridges the install referrer client's setup callbacks to a suspended caller. Each outcome is
 * turned into an InstallationInfo or null and passed to resumeIfActive on the waiting
 * continuation. Only an OK response with a ready client yields data. Every other response code,
 * and a lost service connection, produce null plus a log message.
 */
package ru.telvolin.analytics.sdk2

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Обработчик ответов от Play Services */
internal class GooglePlayInstallReferrerCallback(
    private val continuation: CancellableContinuation<InstallationInfo?>,
    private val client: InstallReferrerClient,
    private val referrerParser: GooglePlayInstallReferrerFetcher
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // The work is launched in the continuation's own context rather than on the thread that
        // delivered the callback.
        CoroutineScope(continuation.context).launch {
            val referrer: InstallationInfo? = when (responseCode) {
                InstallReferrerResponse.OK -> {
                    var referrerDetailsAttempt: InstallationInfo? = null
                    if (client.isReady) {
                        // A throwing installReferrer call becomes null before toInstallInfo, so
                        // read failures do not escape the callback.
                        referrerDetailsAttempt = with(GooglePlayInstallReferrerFetcher) { runCatching { client.installReferrer }.getOrNull().toInstallInfo() }
                    } else {
                        InstallReferrerLog.logMessage("is not ready")
                    }
                    // The connection is ended on every OK response, ready or not, and any failure
                    // to end it is ignored.
                    runCatching { client.endConnection() }.getOrNull()
                    referrerDetailsAttempt
                }

                InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> null.also {
                    InstallReferrerLog.logMessage("error:NOT_SUPPORTED")
                }

                InstallReferrerResponse.SERVICE_UNAVAILABLE -> null.also {
                    InstallReferrerLog.logMessage("error:UNAVAILABLE")
                }

                InstallReferrerResponse.SERVICE_DISCONNECTED -> null.also {
                    InstallReferrerLog.logMessage("error:DISCONNECTED")
                }

                InstallReferrerResponse.DEVELOPER_ERROR -> null.also {
                    InstallReferrerLog.logMessage("error:DEVELOPER_ERROR")
                }

                else -> null.also {
                    InstallReferrerLog.logMessage("unknown response:$responseCode")
                }
            }
            continuation.resumeIfActive(referrer)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        InstallReferrerLog.logMessage(
            "connection lost",
            null
        )
        // Resumes directly with null, without launching, so the waiting caller still receives a
        // result when the connection drops.
        continuation.resumeIfActive(null)
    }
}
