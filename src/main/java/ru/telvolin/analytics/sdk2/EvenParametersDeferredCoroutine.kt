/*
 * Starts an async job in the caller's scope that fetches event parameters from the merged
 * auto-data cache, honouring useCache. The caller awaits the returned Deferred when it needs the
 * map.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class EvenParametersDeferredCoroutine(private val enricher: MergedDataRepository, private val useCache: Boolean) : suspend (CoroutineScope) -> Deferred<MutableMap<String, String>> {
    public override suspend fun invoke(scope: CoroutineScope): Deferred<MutableMap<String, String>> {
        return scope.async {
            enricher.autoDataMergedCache.getEventParameters(this@EvenParametersDeferredCoroutine.useCache)
        }
    }
}
