/*
 * Enriches events before caching. send runs PreCacheEnrichCoroutine on the default dispatcher.
 * loadMergedConfig builds a parameter map from the custom params, the auto-collected event params,
 * optional start metrics and the screen dpi, each step feeding the map from the previous one.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class MergedDataRepository(
    private val dispatchers: DispatcherProvider,
    val autoDataMergedCache: IdentityStore,
    val sessionController: SessionController,
    internal val experimentVariantsRepository: StringKeyFetcher,
    val configProvider: StateHolder,
    val sdkInitPolicy: SdkInitPolicy,
) : PreCacheEnricher {

    override suspend fun send(event: InternalEvent): InternalEvent {
        // Error events come back as they are, with no enrichment and no dispatcher switch.
        if (event.isErrorEvent) return event
        return withContext(dispatchers.defaultDispatcher) {
            with(PreCacheEnrichCoroutine(event, this@MergedDataRepository)) { invoke() }
        }
    }

    /**
     * The event's content with the event params (with the mfid when [appStart]), the start metrics
     * when [useCallback], and the screen's dpi.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadMergedConfig(
        customParams: Map<String, Any?>,
        appStart: Boolean,
        useCallback: Boolean,
    ): Map<String, Any> {
        // coroutineScope returns only after the async finishes, so this fetch completes before
        // getPerformanceMetrics runs.
        val evenParamsDeferred =
            coroutineScope { async { autoDataMergedCache.getEventParams(appStart) } }
        // This may be null, and then withSdpiParam is given a null value.
        val autoData = autoDataMergedCache.getScreenData()

        var metricsDeferred: Map<String, Any> =
            MetricEnricher.enrichEventParams(customParams as Map<String, Any>, evenParamsDeferred)
        if (useCallback) {
            // As above, coroutineScope waits for its child, so the returned deferred is already
            // complete. Missing metrics become an empty map.
            val appStartDeferred =
                coroutineScope { async { autoDataMergedCache.getPerformanceMetrics() ?: emptyMap() } }
            metricsDeferred =
                MetricEnricher.enrichAppStartMetric(metricsDeferred, appStartDeferred)
        }

        metricsDeferred = MetricEnricher.withSdpiParam(
            value = autoData?.let { "${autoData.yDpi}x${autoData.xDpi}" },
            map = metricsDeferred,
        )

        return metricsDeferred
    }
}
