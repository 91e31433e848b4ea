/*
 * Holds remote config state in memory: fetched entries and variants wait in plain maps until
 * commitRecord copies one flow's share into the active state. Active and default entries live in
 * StateFlows that observers filter by flowId, so each write replaces and emits the whole list. All
 * suspend methods hold the one Mutex. activeVariants is also locked with synchronized because
 * findLinkCache reads it without suspending. Maps keyed by Pair(flowId, key) keep one entry per
 * flow and key.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-memory storage of the remote config tables, guarded by a single mutex.
 */
class RemoteConfigInMemory : DataCacheRepository {

    private val mutex = Mutex()
    private val activeConfigsState = MutableStateFlow<List<FlowKeyValue>>(emptyList())
    private val defaultConfigsState = MutableStateFlow<List<DefaultConfigEntity>>(emptyList())
    private val activeVariants = LinkedHashMap<String, FlowVariants>()
    private val fetchedVariants = LinkedHashMap<String, FetchedVariantsEntity>()
    private val activatedConfigs = LinkedHashMap<Pair<String, String>, FlowParam>()
    private val fetchedConfigs = LinkedHashMap<Pair<String, String>, FlowEntry>()

    override suspend fun updateRecord(
        config: FlowParam,
        entries: ArrayList<FlowEntry>,
        variants: FetchedVariantsEntity,
    ) = mutex.withLock {
        // Drops pending entries and variants of every flow, so afterwards only this call's data is
        // pending, while activatedConfigs is merged rather than cleared.
        fetchedConfigs.clear()
        entries.forEach { fetchedConfigs[Pair(it.flowId, it.key)] = it }
        fetchedVariants.clear()
        fetchedVariants[variants.flowId] = variants
        activatedConfigs[Pair(config.flowId, config.key)] = config
    }

    override suspend fun loadPendingParams(flowId: String): List<FlowEntry> = mutex.withLock {
        fetchedConfigs.values.filter { it.flowId == flowId }
    }

    override suspend fun deleteAll() {
        // Empties only the active entries; fetched, default and activated data stay.
        mutex.withLock { activeConfigsState.value = emptyList() }
    }

    override suspend fun deleteExpired() {
        mutex.withLock { synchronized(activeVariants) { activeVariants.clear() } }
    }

    override suspend fun clearPendingLinks() {
        mutex.withLock { fetchedVariants.clear() }
    }

    override suspend fun savePendingParams(entries: List<FlowEntry>) = mutex.withLock {
        entries.forEach { fetchedConfigs[Pair(it.flowId, it.key)] = it }
    }

    override fun observeFlowParams(flowId: String): Flow<List<DefaultConfigEntity>> =
        defaultConfigsState.map { it.filter { it.flowId == flowId } }

    override suspend fun saveEntries(configs: List<FlowKeyValue>) = mutex.withLock {
        // Seeding from the current list keeps its order and position for re-saved keys, e.g.
        // existing [a, b] plus [b', c] gives [a, b', c].
        val current = LinkedHashMap<Pair<String, String>, FlowKeyValue>().also { m ->
            activeConfigsState.value.forEach { m[Pair(it.flowId, it.key)] = it }
        }
        configs.forEach { current[Pair(it.flowId, it.key)] = it }
        activeConfigsState.value = current.values.toList()
    }

    override suspend fun clearPendingParams() {
        mutex.withLock { fetchedConfigs.clear() }
    }

    override fun observeRecords(flowId: String): Flow<List<FlowKeyValue>> =
        activeConfigsState.map { it.filter { it.flowId == flowId } }

    suspend fun deleteRecords(configs: ArrayList<DefaultConfigEntity>) = mutex.withLock {
        // Replaces the whole default list with configs instead of removing matching entries.
        defaultConfigsState.value = configs
    }

    override suspend fun flush() = mutex.withLock {
        defaultConfigsState.value = emptyList()
    }

    override suspend fun replacePendingParams(configs: List<DefaultConfigEntity>) = mutex.withLock {
        // Same merge rule as saveEntries: later configs replace existing ones with the same key.
        val current = LinkedHashMap<Pair<String, String>, DefaultConfigEntity>().also { m ->
            defaultConfigsState.value.forEach { m[Pair(it.flowId, it.key)] = it }
        }
        configs.forEach { current[Pair(it.flowId, it.key)] = it }
        defaultConfigsState.value = current.values.toList()
    }

    override suspend fun saveRecordInternal(flowId: String, key: String): FlowParam? = mutex.withLock {
        activatedConfigs[Pair(flowId, key)]
    }

    override suspend fun saveRecord(flowParam: FlowParam) = mutex.withLock {
        activatedConfigs[Pair(flowParam.flowId, flowParam.key)] = flowParam
    }

    override suspend fun commitRecord(flowId: String, flowParam: FlowParam) = mutex.withLock {
        // Overwrites active entries of all flows with only this flow's fetched ones, so when
        // nothing was fetched for flowId the active list ends up empty.
        activeConfigsState.value = fetchedConfigs.values
            .filter { it.flowId == flowId }
            .map { FlowKeyValue(it.flowId, it.key, it.value) }
            .ifEmpty { emptyList() }

        synchronized(activeVariants) {
            // Afterwards at most the committed flow's variants are active, and none if no variants
            // were fetched for it.
            activeVariants.clear()
            fetchedVariants[flowId]?.let { activeVariants[it.flowId] = FlowVariants(it.flowId, it.variants) }
        }

        activatedConfigs[Pair(flowParam.flowId, flowParam.key)] = flowParam
    }

    override suspend fun loadPendingLink(flowId: String): FetchedVariantsEntity? = mutex.withLock {
        fetchedVariants[flowId]
    }

    override suspend fun savePendingLink(variants: FetchedVariantsEntity) = mutex.withLock {
        fetchedVariants[variants.flowId] = variants
    }

    /**
     * Cannot take the suspend Mutex here, so the synchronized block alone stops it reading while
     * another method changes the map.
     */
    override fun findLinkCache(flowId: String): FlowVariants? = synchronized(activeVariants) { activeVariants[flowId] }

    override suspend fun saveLink(variants: FlowVariants) = mutex.withLock {
        synchronized(activeVariants) { activeVariants[variants.flowId] = variants }
    }
}
