/*
 * Turns the GetApps referrer client's connection callbacks into one result for a suspended caller
 * held as a continuation. A successful setup with a ready client reads and maps the referrer. An
 * unavailable or unsupported service, an unknown code, or a lost connection resumes the caller
 * with null. Every resume goes through resumeIfActive.
 */
package ru.telvolin.analytics.sdk2

import com.miui.referrer.api.GetAppsReferrerClient
import com.miui.referrer.api.GetAppsReferrerStateListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Слушатель состояния подключения к сервису GetApps referrer
 *
 * @param continuation - корутина для передачи данных
 * @param client - клиент для подключения к сервису
 * @param mapper - маппер данных
 */
internal class InstallReferrerListener(
    private val continuation: CancellableContinuation<InstallationInfo?>,
    private val client: GetAppsReferrerClient,
    private val mapper: InstallReferrerFetcher,
) : GetAppsReferrerStateListener {

    /** {@inheritDoc} */
    override fun onGetAppsReferrerSetupFinished(responseCode: Int) {
        // The handling runs in a new coroutine in the waiting continuation's context, and the
        // callback itself returns right after launching it.
        CoroutineScope(continuation.context).launch {
            when (responseCode) {
                0 -> {
                    val result: InstallationInfo? = if (client.isReady) {
                        // If reading the referrer throws, runCatching turns it into null, and that
                        // null is still passed to the mapper.
                        kotlin.runCatching { client.installReferrer }
                            .getOrNull()
                            .let { mapper.mapGetAppsDetails(it) }
                    } else {
                        InstallReferrerLog.logMessage("is not ready")
                        null
                    }
                    // The connection is ended only on code 0. The other codes resume with null
                    // without calling endConnection.
                    client.endConnection()
                    continuation.resumeIfActive(result)
                }
                1 -> {
                    InstallReferrerLog.logMessage("error:UNAVAILABLE")
                    continuation.resumeIfActive(null)
                }
                2 -> {
                    InstallReferrerLog.logMessage("error:NOT_SUPPORTED")
                    continuation.resumeIfActive(null)
                }
                else -> {
                    InstallReferrerLog.logMessage("unknown response:$responseCode")
                    continuation.resumeIfActive(null)
                }
            }
        }
    }

    /** {@inheritDoc} */
    override fun onGetAppsServiceDisconnected() {
        InstallReferrerLog.logMessage("connection lost")
        // A lost connection resumes the caller with null.
        continuation.resumeIfActive(null)
    }
}
