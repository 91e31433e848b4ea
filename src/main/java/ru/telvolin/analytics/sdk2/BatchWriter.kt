/*
 * Keeps per-key counts as AppMetaSource records. appendAll subtracts each batch entry's count from
 * the stored record, and appendWithOffset adds to the stored record or starts a new one.
 */
package ru.telvolin.analytics.sdk2

interface BatchWriter {
    suspend fun appendChunk(chunk: AppMetaSource)
    suspend fun appendChunkCont(chunk: AppMetaSource)

    suspend fun appendAll(batch: ArrayList<AppMetaSource>) {
        for (chunk in batch) {
            // Entries whose sessionId has no stored record are skipped.
            val existing = fetchCount(chunk.sessionId) ?: continue
            val remaining = existing.countRemoved - chunk.countRemoved
            // For example, stored 5 minus chunk 7 gives -2, so the record goes unchanged to
            // appendChunkCont. Stored 5 minus chunk 3 leaves 2 in a copy.
            if (remaining <= 0) {
                appendChunkCont(existing)
            } else {
                appendChunk(existing.copy(countRemoved = remaining))
            }
        }
    }

    suspend fun fetchCount(key: String): AppMetaSource?

    suspend fun appendWithOffset(key: String, count: Int) {
        val existing = fetchCount(key)
        appendChunk(
            if (existing != null) {
                existing.copy(countRemoved = existing.countRemoved + count)
            } else {
                AppMetaSource(key, countRemoved = count)
            },
        )
    }

    suspend fun flush(): List<AppMetaSource>
}
