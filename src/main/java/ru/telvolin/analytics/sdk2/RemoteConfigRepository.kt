/*
 * Looks up a cached value by key on the provider's default dispatcher and returns whatever the
 * repository finds, which may be null.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.withContext

public class RemoteConfigRepository(
    private val dispatcherProvider: DispatcherProvider,
    private val remoteConfigDao: DataCacheRepository
) : StringKeyFetcher {
    public override suspend fun fetch(key: String): Any? {
        return withContext(dispatcherProvider.defaultDispatcher) {
            remoteConfigDao.findLinkCache(key)
        }
    }
}
