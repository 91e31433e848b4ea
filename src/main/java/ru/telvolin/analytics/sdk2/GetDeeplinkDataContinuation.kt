/*
 * Fetches deep link data for a URI by checking that it is a URL and rewriting it to https with two
 * query parameters. It then asks the network repository, passing the vendor service from the
 * auto-data cache. A successful cache result becomes a success result, and any other outcome
 * yields DeepLinkResult.Error.
 */
package ru.telvolin.analytics.sdk2

import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.publicapi.api.apicontract.DeepLinkResult

suspend fun CoroutineScope.getDeeplinkData(uri: Uri, linkManager: LinkManagerImpl): DeepLinkResult {
    return runCatching {
        if (uri.toString().isUrl().not()) {
            error("Url is not valid")
        }
        Logger.v(TAG, "Get deeplink data url:$uri")
        val deepLink = uri.buildUpon()
            .scheme("https")
            .appendQueryParameter("maAppInstalled", "true")
            .appendQueryParameter("maOsName", "android")
            .build()
        val deepLinkResult: CacheResult<DeepLinkData> = linkManager.getNetworkRepository().getDeepLinkData(
            linkManager.getAutoDataCacheRepository().getVendorService(),
            deepLink
        )
        deepLinkResult.takeIf { it.isSuccess() }?.value?.toDeepLinkSuccess()
            ?: DeepLinkResult.Error(IllegalStateException("Error getting deeplink data"))
    }.onFailure {
        // Rethrowing cancellation lets the coroutine stop instead of reporting an error result.
        if (it is CancellationException) throw it
        Logger.e(TAG, "Get deeplink data error:${it.message}")
        DeepLinkResult.Error(it)
    }.getOrDefault(DeepLinkResult.Error(IllegalStateException("Error getting deeplink data")))
}

private const val TAG = "MA_LINK_MANAGER"
