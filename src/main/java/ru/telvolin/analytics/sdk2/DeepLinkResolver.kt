package ru.telvolin.analytics.sdk2

import android.net.Uri

/**
 * Resolves a deep or short link into its parameters (LinkManagerImpl), suspending or through a
 * callback; null when the link can't be resolved.
 */
interface DeepLinkResolver {
    suspend fun resolveLink(uri: Uri?): Map<String, Any?>?

    fun resolveLink(url: Uri, block: (Map<String, Any?>?) -> Unit)
}
