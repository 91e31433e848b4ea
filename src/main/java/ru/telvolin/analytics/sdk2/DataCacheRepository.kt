/*
 * Declares the storage contract for flow parameters, variant links and records, with default
 * methods that sequence the abstract operations. Incoming data goes to a pending area through
 * updateRecord, and commitRecord later copies the pending params and link for a key into the live
 * tables, then saves the record. The defaults fix the order of the clear, save, delete and flush
 * calls, so implementations only supply the single-table operations.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow

interface DataCacheRepository {

    /**
     * Both pending areas are cleared before saving, so only the newest params and link stay
     * pending, and the record is saved last.
     */
    suspend fun updateRecord(record: FlowParam, params: ArrayList<FlowEntry>, link: FetchedVariantsEntity) {
        clearPendingParams()
        savePendingParams(params)
        clearPendingLinks()
        savePendingLink(link)
        saveRecord(record)
    }

    // Copies the pending params and link stored under the key, then saves the record
    suspend fun commitRecord(key: String, record: FlowParam) {
        // Pending params are read before deleteExpired runs. An empty list skips saveRecords, so
        // the live entries are kept instead of wiped.
        val pendingParams = loadPendingParams(key)
        deleteExpired()
        if (pendingParams.isNotEmpty()) {
            val flowParams = pendingParams.mapTo(ArrayList(pendingParams.size)) { param ->
                FlowKeyValue(param.flowId, param.key, param.value)
            }
            saveRecords(flowParams)
        }
        // flush runs whether or not any params were copied, and it runs before the pending link is
        // read and saved.
        flush()
        val pendingLink = loadPendingLink(key)
        if (pendingLink != null) {
            saveLink(FlowVariants(pendingLink.flowId, pendingLink.variants))
        }
        saveRecord(record)
    }

    suspend fun loadPendingParams(key: String): List<FlowEntry>
    suspend fun loadPendingLink(key: String): FetchedVariantsEntity?

    fun observeFlowParams(key: String): Flow<List<DefaultConfigEntity>>
    fun observeRecords(key: String): Flow<List<FlowKeyValue>>
    fun findLinkCache(key: String): FlowVariants?

    suspend fun saveEntries(entries: List<FlowKeyValue>)
    /**
     * The new list replaces the old one rather than merging with it, because every existing entry
     * is deleted before the new list is saved.
     */
    suspend fun saveRecords(records: ArrayList<FlowKeyValue>) {
        deleteAll()
        saveEntries(records)
    }

    suspend fun saveRecord(record: FlowParam)
    suspend fun saveLink(link: FlowVariants)
    suspend fun savePendingParams(params: List<FlowEntry>)
    /** Replaces the default config entries (default_config). */
    suspend fun replacePendingParams(params: List<DefaultConfigEntity>)
    suspend fun savePendingLink(link: FetchedVariantsEntity)
    /** The internal meta value stored under the flow and key (e.g. fetchingTime), null when none. */
    suspend fun saveRecordInternal(flowId: String, flowKey: String): FlowParam?

    suspend fun deleteAll()
    suspend fun deleteExpired()
    suspend fun clearPendingParams()
    suspend fun clearPendingLinks()

    suspend fun flush()
}
