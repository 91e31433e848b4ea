/*
 * Wraps a DeepLinkData's location and params, unchanged, into a DeepLinkResult.Success.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.api.apicontract.DeepLinkResult

internal fun DeepLinkData.toDeepLinkSuccess(): DeepLinkResult.Success {
    return DeepLinkResult.Success(
        location,
        params
    )
}
