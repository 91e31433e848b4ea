package ru.telvolin.analytics.sdk2.publicapi.api

import android.location.Location
import android.net.Uri
import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk2.publicapi.event.Event
import ru.telvolin.analytics.sdk2.publicapi.performance.MTPerformance
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfig

/**
 * What an app gets from MTSAnalytics.getInstance: tracking events, the user's id, agent and
 * location, deep links, remote configuration and performance traces.
 */
interface MtsAnalyticsApi {
    val installReferrerFlow: Flow<Map<String, String?>>
    val remoteConfig: MARemoteConfig
    val performance: MTPerformance
    val sdkVersionName: String
    val sdkVersionCode: Int

    fun setUserAgent(userAgent: String?)

    fun setUserId(userId: String?)

    fun setLocation(location: Location?)

    fun setLocation(latitude: Double?, longitude: Double?)

    suspend fun getWebSessionQueryItemAsync(queryItemKey: String): Any?

    fun getWebSessionQueryItemBlocking(url: String): String

    fun track(eventName: String)

    fun track(eventName: String, key: String, paramValue: Any?)

    fun track(eventName: String, map: Map<String, Any?>)

    fun track(eventName: String, vararg pair: Pair<String, Any?>)

    fun track(event: Event)

    fun track(uri: Uri, eventParams: Map<String, Any?>?)

    suspend fun resolveLink(uri: Uri): Map<String, String?>

    fun resolveLink(url: Uri, block: (Map<String, String?>) -> Unit)

    fun updateConfig(config: MtsAnalyticsConfig)
}
