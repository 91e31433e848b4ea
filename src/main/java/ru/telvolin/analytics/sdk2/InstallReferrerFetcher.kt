/*
 * Reads install-referrer data from three app-store referrer clients, one for each
 * LifecycleOperations method: start uses the sinstallreferrer client, stop uses
 * GetAppsReferrerClient and flush uses the RuStore InstallReferrerClient. Each method first looks
 * up a class by name and returns null if that lookup throws, then builds its client from
 * contextProvider's context. The two callback-based clients are bridged into coroutines with
 * suspendCancellableCoroutine, while the RuStore result is awaited through toSuspendResult.
 * mapGetAppsDetails and mapGalaxyDetails turn the stores' detail objects into InstallationInfo,
 * filling fields a store lacks with empty strings. Caught failures are logged under one tag and
 * become null.
 */
package ru.telvolin.analytics.sdk2

import com.miui.referrer.api.GetAppsReferrerClient
import com.miui.referrer.api.GetAppsReferrerDetails
import com.samsung.android.sdk.sinstallreferrer.api.ReferrerDetails
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.telvolin.analytics.sdk2.logger.Logger
import ru.rustore.sdk.core.util.toSuspendResult
import ru.rustore.sdk.install.referrer.InstallReferrerClient

internal class InstallReferrerFetcher(
    private val contextProvider: AppContextProvider,
    private val libBuildConfig: AppInfoProvider,
) : LifecycleOperations {


    /**
     * Resolves to whatever the continuation is resumed with, or to null when the class lookup, the
     * client build, startConnection or the suspension itself fails.
     */
    override suspend fun start(): InstallationInfo? {
        // The referrer SDK is optional and may be missing at runtime
        try {
            Class.forName(
                "com.samsung.android.sdk2.sinstallreferrer.api.InstallReferrerClient"
            )
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "InstallReferrerResponse", e)
            // Returning here means no client is built and the coroutine never suspends.
            return null
        } catch (e: Exception) {
            Logger.e(TAG, "InstallReferrerResponse", e)
            return null
        }
        return try {
            val client = com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient
                .newBuilder(contextProvider.context).build()
            return try {
                // The coroutine stays suspended until the continuation is resumed or cancelled; it
                // is passed to the callback together with the client and this fetcher, and the
                // catch below is the only other place that resumes it.
                suspendCancellableCoroutine<InstallationInfo?> { continuation ->
                    try {
                        client.startConnection(InstallReferrerCallback(continuation, client, this))
                    } catch (t: Throwable) {
                        Logger.e(TAG, "InstallReferrerResponse", t)
                        // endConnection has its own try so that, even if it throws, the
                        // continuation still receives null and the caller is not left suspended.
                        try {
                            client.endConnection()
                        } catch (t2: Throwable) {
                            Logger.e(TAG, "InstallReferrerResponse", t2)
                        }
                        continuation.resumeIfActive(null)
                    }
                }
            } catch (t: Throwable) {
                // Anything thrown out of the suspension, including an exception the continuation
                // is resumed with, is logged and yields null.
                Logger.e(TAG, "InstallReferrerResponse", t)
                null
            }
        } catch (t: Throwable) {
            // Reached by failures from newBuilder or build, before any suspension starts.
            Logger.e(TAG, "InstallReferrerResponse", t)
            null
        }
    }

    /**
     * Follows the same flow as start, but uses GetAppsReferrerClient with an
     * InstallReferrerListener, so the result is whatever the continuation is resumed with, or null
     * on any caught failure.
     */
    override suspend fun stop(): InstallationInfo? {
        // The referrer SDK is optional and may be missing at runtime
        try {
            Class.forName("com.miui.referrer.api.GetAppsReferrerClient")
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "InstallReferrerResponse", e)
            return null
        } catch (e: Exception) {
            Logger.e(TAG, "InstallReferrerResponse", e)
            return null
        }
        return try {
            val client = GetAppsReferrerClient.newBuilder(contextProvider.context).build()
            return try {
                suspendCancellableCoroutine<InstallationInfo?> { continuation ->
                    try {
                        client.startConnection(InstallReferrerListener(continuation, client, this))
                    } catch (t: Throwable) {
                        Logger.e(TAG, "InstallReferrerResponse", t)
                        try {
                            client.endConnection()
                        } catch (t2: Throwable) {
                            Logger.e(TAG, "InstallReferrerResponse", t2)
                        }
                        continuation.resumeIfActive(null)
                    }
                }
            } catch (t: Throwable) {
                Logger.e(TAG, "InstallReferrerResponse", t)
                null
            }
        } catch (t: Throwable) {
            Logger.e(TAG, "InstallReferrerResponse", t)
            null
        }
    }

    override suspend fun flush(): InstallationInfo? {
        // The RuStore referrer is queried only when isMOrAbove() is true; otherwise null is
        // returned without touching the SDK.
        if (!libBuildConfig.isMOrAbove()) {
            return null
        }
        // The referrer SDK is optional and may be missing at runtime
        try {
            Class.forName(
                "ru.rustore.sdk2.install.referrer.InstallReferrerClient"
            )
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "InstallReferrerResponse", e)
            return null
        } catch (e: Exception) {
            Logger.e(TAG, "InstallReferrerResponse", e)
            return null
        }
        return try {
            // The client is built directly; unlike start and stop, there is no connection callback
            // to bridge.
            val client = InstallReferrerClient(contextProvider.context)
            // The Result is read with getOrNull, so a failure stored in it becomes null without
            // reaching the catch block.
            val installReferrerResult = client.getInstallReferrer().toSuspendResult()
            val installReferrer =
                installReferrerResult.getOrNull()

            installReferrer?.let {
                // Click timestamps have no RuStore source and stay empty; installAppTimestamp and
                // receivedTimestamp fill the client and server install-begin fields, and a
                // versionCode of 42 becomes installVersion "42".
                InstallationInfo(
                    store = ReferrerSourceType.RUSTORE,
                    installReferrer = it.referrerId,
                    refClickTsSec = "",
                    refClickTsServerSec = "",
                    installBeginTsSec = it.installAppTimestamp.toString(),
                    installBeginTsServerSec = it.receivedTimestamp.toString(),
                    installVersion = it.versionCode.toString(),
                    googlePlayInstant = ""
                )
            }
        } catch (t: Throwable) {
            Logger.e(TAG, "InstallReferrerResponse", t)
            null
        }
    }

    /**
     * Null details give null; a null installReferrer or installVersion becomes "", each timestamp
     * is turned into text (1234 becomes "1234"), and googlePlayInstant is always empty.
     */
    internal fun mapGetAppsDetails(details: GetAppsReferrerDetails?): InstallationInfo? {
        return details?.let {
            InstallationInfo(
                store = ReferrerSourceType.GET_APPS,
                installReferrer = it.installReferrer ?: "",
                refClickTsSec = it.referrerClickTimestampSeconds.toString(),
                refClickTsServerSec = it.referrerClickTimestampServerSeconds.toString(),
                installBeginTsSec = it.installBeginTimestampSeconds.toString(),
                installBeginTsServerSec = it.installBeginTimestampServerSeconds.toString(),
                installVersion = it.installVersion ?: "",
                googlePlayInstant = ""
            )
        }
    }

    /**
     * Here Galaxy details supply only the referrer, the click time and the install-begin time;
     * both server times and installVersion stay empty strings, and null details give null.
     */
    internal fun mapGalaxyDetails(details: ReferrerDetails?): InstallationInfo? {
        return details?.let {
            InstallationInfo(
                store = ReferrerSourceType.GALAXY,
                installReferrer = it.installReferrer ?: "",
                refClickTsSec = it.referrerClickTimestampSeconds.toString(),
                refClickTsServerSec = "",
                installBeginTsSec = it.installBeginTimestampSeconds.toString(),
                installBeginTsServerSec = "",
                installVersion = "",
                googlePlayInstant = ""
            )
        }
    }

    private companion object {
        /**
         * Log tag shared by every log call in this class.
         */
        const val TAG = "MA_INSTALL"
    }
}
