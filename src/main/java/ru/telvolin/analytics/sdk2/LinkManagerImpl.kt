/*
 * Resolves deep-link URIs into key/value maps by passing the device firmware value and the URI to
 * a network lookup. The callback form runs the suspending form on a private scope and keeps at
 * most one resolution running at a time.
 */
package ru.telvolin.analytics.sdk2

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinkManagerImpl(
    pureAutoDataCacheRepository: AppIdentityProvider,
    networkRepository: RemoteRequestSource,
    private val dispatchers: DispatcherProvider
) : DeepLinkResolver {

    private val autoDataCacheRepository: AppIdentityProvider = pureAutoDataCacheRepository
    private val networkRepository: RemoteRequestSource = networkRepository
    private val scope = CoroutineScope(Job() + dispatchers.getDefaultDispatcher())
    private var job: Job = Job()

    override fun resolveLink(url: Uri, block: (Map<String, Any?>?) -> Unit) {
        // The previous job is cancelled first, so a newer call supersedes an older one still in
        // flight. A cancelled job stops at its suspension point and never invokes block.
        job.cancel()
        job = scope.launch {
            if (this.isActive) {
                val link = resolveLink(url)
                block(link)
            }
        }
    }

    //region Suspending versions
    override suspend fun resolveLink(uri: Uri?): Map<String, Any?>? {
        return withContext(dispatchers.getDefaultDispatcher()) {
            val deviceFirmware = autoDataCacheRepository.fetchDeviceFirmware()
            // A null uri skips the network call and yields null, but the firmware value is still
            // fetched.
            uri?.let { networkRepository.fetchDeeplinkData(deviceFirmware, it) }
        }
    }
    //endregion
}
