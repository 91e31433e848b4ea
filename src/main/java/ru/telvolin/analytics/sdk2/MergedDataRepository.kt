package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class MergedDataRepository(
    private val dispatchers: DispatcherProvider,
    val autoDataMergedCache: IdentityStore,
    val sessionController: SessionController,
    private val experimentVariantsRepository: StringKeyFetcher,
    val configProvider: StateHolder,
    val sdkInitPolicy: SdkInitPolicy,
) : EventSender2 {

    override suspend fun send(event: InternalEvent): InternalEvent {
        // Error events are returned as they are, without enrichment.
        if (event.isErrorEvent()) return event
        return withContext(dispatchers.defaultDispatcher) {
            event.copy(
                autoData = autoDataMergedCache.loadState(),
                sessionId = sessionController.getSessionId(),
                experimentVariants = experimentVariantsRepository.fetchValuesPairs(),
                metricName = event.metricName?.takeUnless { metricName ->
                    sdkInitPolicy == SdkInitPolicy.LAZY_CORE && configProvider.stateFlow.value.remoteConfig.metricBlackList.any { metricName.startsWith(it) }
                },
            )
        }
    }

    override suspend fun loadMergedConfig(
        customParams: Map<String, JsonElement>,
        appStart: Boolean,
        useCallback: Boolean,
    ): Map<String, JsonElement> {
        // coroutineScope returns only after the async finishes, so this fetch completes before
        // loadState runs.
        val evenParamsDeferred =
            coroutineScope { async { experimentVariantsRepository.fetchCamelCase(appStart) } }
        val autoData = autoDataMergedCache.loadState()

        var metricsDeferred: Map<String, JsonElement> =
            MetricEnricher.enrichEventParams(customParams, evenParamsDeferred)
        // App-start variant pairs are added only when useCallback is set.
        if (useCallback) {
            val appStartDeferred =
                coroutineScope { async { experimentVariantsRepository.fetchValuesPairs() } }
            metricsDeferred =
                MetricEnricher.enrichAppStartMetric(metricsDeferred, appStartDeferred)
        }

        metricsDeferred = MetricEnricher.withSdpiParam(
            screenResolution = autoData?.let { "${autoData.yDpi}x${autoData.xDpi}" },
            paramMap = metricsDeferred,
        )

        return metricsDeferred
    }
}
