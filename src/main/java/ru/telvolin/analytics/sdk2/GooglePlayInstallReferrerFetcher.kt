/*
 * Reads the Google Play install referrer by suspending until the connection callback resumes the
 * coroutine, then converts the received details into InstallationInfo. If building the client or
 * starting the connection throws, the client is closed and the load yields null.
 */
package ru.telvolin.analytics.sdk2

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.suspendCancellableCoroutine

class GooglePlayInstallReferrerFetcher(private val contextProvider: AppContextProvider) : SuspendLoader {

    companion object {
        /**
         * A null details object maps to null. Null referrer and version strings become empty, and
         * the numeric timestamps and the instant flag are turned into strings.
         */
        fun ReferrerDetails?.toInstallInfo(): InstallationInfo? = this?.let {
            InstallationInfo(
                store = ReferrerSourceType.GOOGLE,
                installReferrer = it.installReferrer ?: "",
                refClickTsSec = it.referrerClickTimestampSeconds.toString(),
                refClickTsServerSec = it.referrerClickTimestampServerSeconds.toString(),
                installBeginTsSec = it.installBeginTimestampSeconds.toString(),
                installBeginTsServerSec = it.installBeginTimestampServerSeconds.toString(),
                installVersion = it.installVersion ?: "",
                googlePlayInstant = it.googlePlayInstantParam.toString()
            )
        }
    }

    override suspend fun load(): InstallationInfo? {
        return suspendCancellableCoroutine { continuation ->
            var client: InstallReferrerClient? = null
            // The client is stored in a local variable before startConnection, so the failure path
            // can end a connection on a client that was already built.
            kotlin.runCatching {
                InstallReferrerClient.newBuilder(contextProvider.context).build()
                    .also { client = it }
                    .also { it.startConnection(GooglePlayInstallReferrerCallback(continuation, it, this)) }
            }.onFailure {
                InstallReferrerLog.logMessage("build client error", it)
                // Ending the connection is wrapped as well, so an error while closing cannot stop
                // the continuation from being resumed.
                kotlin.runCatching { client?.endConnection() }
                continuation.resumeIfActive(null)
            }
        }
    }
}
