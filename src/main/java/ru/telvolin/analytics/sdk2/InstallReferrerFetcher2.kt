package ru.telvolin.analytics.sdk2

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.suspendCancellableCoroutine

class InstallReferrerFetcher2(private val contextProvider: ContextProvider) : SuspendLoader {

    companion object {
        /**
         * Null details give null. Null referrer and version strings become empty strings, and
         * every timestamp is turned into its decimal string.
         */
        fun ReferrerDetails?.toInstallInfo(): InstallationInfo? = this?.let {
            InstallationInfo(
                referrerType = ReferrerSourceType.GOOGLE,
                referrerData = it.installReferrer ?: "",
                clickTimeS = it.referrerClickTimestampSeconds.toString(),
                clickTimeServerS = it.referrerClickTimestampServerSeconds.toString(),
                installTimeS = it.installBeginTimestampSeconds.toString(),
                installTimeServerS = it.installBeginTimestampServerSeconds.toString(),
                referrerClickTimestampVersion = it.installVersion ?: "",
                referrerInstantExperience = it.googlePlayInstantParam.toString()
            )
        }
    }

    override suspend fun load(): InstallationInfo? {
        // If building the client or starting the connection throws, the error is logged and the
        // caller receives null instead of an exception.
        return suspendCancellableCoroutine { continuation ->
            kotlin.runCatching {
                InstallReferrerClient.newBuilder(contextProvider.context).build()
                    .also { it.startConnection(InstallReferrerCallback2(continuation, it, this)) }
            }.onFailure {
                InstallReferrerLog.logMessage("build client error")
                continuation.resumeIfActive(null)
            }
        }
    }
}
