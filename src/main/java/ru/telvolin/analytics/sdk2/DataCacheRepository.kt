package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow

interface DataCacheRepository {

    /**
     * Pending params and links are replaced, not merged. The record is saved last.
     */
    suspend fun updateRecord(record: FlowRecord, params: ArrayList<PendingParam>, link: PendingLink) {
        clearPendingParams()
        savePendingParams(params)
        clearPendingLinks()
        savePendingLink(link)
        saveRecord(record)
    }

    // Copies the pending params and link stored under the key, then saves the record
    suspend fun commitRecord(key: String, record: FlowRecord) {
        val pendingParams = loadPendingParams(key)
        // Runs only after the pending params are loaded, so the cleanup does not affect this
        // commit's params.
        deleteExpired()
        // With no pending params the stored entries are kept, since saveRecords would wipe them
        // first.
        if (pendingParams.isNotEmpty()) {
            // The list is pre-sized to the pending count because saveRecords takes an ArrayList.
            val flowParams = pendingParams.mapTo(ArrayList(pendingParams.size)) { param ->
                FlowParam(param.key, param.name, param.value)
            }
            saveRecords(flowParams)
        }
        flush()
        val pendingLink = loadPendingLink(key)
        if (pendingLink != null) {
            saveLink(LinkKeyValue(pendingLink.key, pendingLink.value))
        }
        saveRecord(record)
    }

    suspend fun loadPendingParams(key: String): List<PendingParam>
    suspend fun loadPendingLink(key: String): PendingLink?

    fun observeFlowParams(key: String): Flow<List<FlowParam>>
    fun observeRecords(key: String): Flow<List<FlowKeyValue>>
    fun findLinkCache(key: String): LinkKeyValue?

    suspend fun saveEntries(entries: List<FlowKeyValue>)
    suspend fun saveRecords(records: ArrayList<FlowParam>) {
        // All existing entries are dropped before saving, so this is a full replace.
        deleteAll()
        saveEntries(records)
    }

    suspend fun saveRecord(record: FlowRecord)
    suspend fun saveLink(link: LinkKeyValue)
    suspend fun savePendingParams(params: List<PendingParam>)
    suspend fun replacePendingParams(params: ArrayList<PendingParam>)
    suspend fun savePendingLink(link: PendingLink)
    suspend fun putProperty(key: String, value: String)

    suspend fun deleteAll()
    suspend fun deleteExpired()
    suspend fun clearPendingParams()
    suspend fun clearPendingLinks()

    suspend fun flush()
}
