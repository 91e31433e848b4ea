/*
 * Keeps remote-config state for one flowId in the local cache and exposes it as flows. applyConfig
 * throttles on the stored fetchingTime, then fetches features and variants over the network and
 * writes them with a fresh fetchingTime. activate later compares that time with activationTime and
 * stamps a new activationTime. Every public suspend method runs on the default dispatcher and
 * turns any thrown error into a Failure result.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigCfg
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigData
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigResult

internal class RemoteConfigRepositoryImpl(
    private val networkRepository: RemoteRequestSource,
    private val dispatcherProvider: DispatcherProvider,
    private val autoDataMergedCache: IdentityStore,
    private val flowId: String,
    private val remoteConfigDao: DataCacheRepository,
    private val systemCurrentTimeSource: SystemCurrentTimeSource
) : RemoteConfigSource {

    /**
     * A cold flow: the cache observation starts anew for each collector, only when it collects,
     * not when the repository is built.
     */
    private val activeConfigFlow: Flow<MARemoteConfigData> = flow {
        emitAll(RemoteConfigFlowMapper(remoteConfigDao.observeRecords(flowId), ActiveConfigMapper))
    }

    private val defaultConfigFlow: Flow<MARemoteConfigData> = flow {
        emitAll(RemoteConfigFlowMapper(remoteConfigDao.observeFlowParams(flowId), DefaultConfigMapper))
    }

    /**
     * Example: fetch 1000 and activation 900 records now as activationTime. Fetch 900 and
     * activation 1000 throttles. Both at 1000 fall to the unknown-state branch. With no activation
     * time, any fetch can be activated.
     */
    override suspend fun activate(): MARemoteConfigResult = withContext(dispatcherProvider.defaultDispatcher) {
        try {
            // A missing record and a value that isn't a whole number both read as null.
            val fetchingTime = remoteConfigDao.saveRecordInternal(flowId, "fetchingTime")?.value?.toLongOrNull()
            val activationTime = remoteConfigDao.saveRecordInternal(flowId, "activationTime")?.value?.toLongOrNull()
            if (fetchingTime == null) {
                MARemoteConfigResult.Failure(IllegalStateException("Config isn't fetched"))
            } else if (activationTime != null && fetchingTime < activationTime) {
                MARemoteConfigResult.Throttle()
            } else if (activationTime != null && fetchingTime <= activationTime) {
                MARemoteConfigResult.Failure(IllegalStateException("Unknown state"))
            } else {
                remoteConfigDao.commitRecord(
                    flowId, FlowParam(
                        flowId,
                        "activationTime",
                        systemCurrentTimeSource.now().toString()
                    )
                )
                MARemoteConfigResult.Success()
            }
        } catch (e: Throwable) {
            MARemoteConfigResult.Failure(e)
        }
    }

    override fun getActiveConfig(): Flow<MARemoteConfigData> {
        return activeConfigFlow
    }

    override fun getDefaultConfig(): Flow<MARemoteConfigData> {
        return defaultConfigFlow
    }

    override suspend fun applyConfig(cfg: MARemoteConfigCfg): MARemoteConfigResult =
        withContext(dispatcherProvider.defaultDispatcher) {
            try {
                val fetchingTime = remoteConfigDao.saveRecordInternal(flowId, "fetchingTime")?.value?.toLongOrNull()
                // Skip the request while the last fetch is younger than the configured interval
                if (fetchingTime != null &&
                    systemCurrentTimeSource.now() - fetchingTime < cfg.remoteConfigFetchInterval
                ) {
                    // Example: now 5000, fetchingTime 2000 and interval 3600 give 3000 < 3600, so
                    // the call throttles. With no stored fetchingTime it always fetches.
                    MARemoteConfigResult.Throttle()
                } else {
                    fetchConfigValues()
                }
            } catch (e: Throwable) {
                MARemoteConfigResult.Failure(e)
            }
        }

    private suspend fun fetchConfigValues(): MARemoteConfigResult {
        // fetchingTime is stored before the request, so a request that fails or throws still
        // counts toward the next throttle check.
        remoteConfigDao.saveRecord(
            FlowParam(flowId, "fetchingTime", systemCurrentTimeSource.now().toString())
        )
        // The request carries the user agent and the client id.
        val userAgent = autoDataMergedCache.getUserAgent()
        val clientId = autoDataMergedCache.getAppSetId()
        val remoteConfigResponse = networkRepository.fetchExperiments(userAgent, flowId, clientId) as FeatureRegistry?

        return if (remoteConfigResponse == null) {
            // A null response leaves the cached features and variants as they were and reports
            // Failure.
            MARemoteConfigResult.Failure(IllegalStateException("Config isn't fetched"))
        } else {
            // One call writes the refreshed fetchingTime, one entry per fetched feature and the
            // variants link for this flowId.
            remoteConfigDao.updateRecord(
                record = FlowParam(
                    flowId,
                    "fetchingTime",
                    systemCurrentTimeSource.now().toString()
                ),
                params = remoteConfigResponse.features.mapTo(ArrayList()) { FlowEntry(flowId, it.key, it.value) },
                link = FetchedVariantsEntity(flowId, remoteConfigResponse.variants)
            )
            MARemoteConfigResult.Success()
        }
    }

    override suspend fun applyOverrides(map: Map<String, String>): MARemoteConfigResult =
        withContext(dispatcherProvider.defaultDispatcher) {
            try {
                // Each map entry becomes one DefaultConfigEntity for this flowId; an empty map
                // passes an empty list.
                remoteConfigDao.replacePendingParams(map.map { DefaultConfigEntity(flowId, it.key, it.value) })
                MARemoteConfigResult.Success()
            } catch (e: Throwable) {
                MARemoteConfigResult.Failure(e)
            }
        }

    /**
     * Turns each observed cache row into a key/value pair for the active-config flow.
     */
    private data object ActiveConfigMapper : (FlowKeyValue) -> Pair<String, String> {
        override fun invoke(configValue: FlowKeyValue) = Pair(configValue.key, configValue.value)
    }

    private data object DefaultConfigMapper : (DefaultConfigEntity) -> Pair<String, String> {
        override fun invoke(configValue: DefaultConfigEntity) = Pair(configValue.key, configValue.value)
    }
}
