/*
 * Keeps a per-session count of removed records in a store supplied by the implementer. appendChunk
 * raises a session's count, and appendAllChunks lowers counts. Both first read the entry with
 * loadChunk, then write it back with storeChunk or remove it with deleteChunk.
 */
package ru.telvolin.analytics.sdk2

interface ChunkWriter {
    /**
     * Adds size to the stored count, or creates the entry when none exists. Example: a stored
     * count of 3 plus a size of 2 stores 5; with no stored entry, a size of 2 stores a new entity
     * with a count of 2.
     */
    suspend fun appendChunk(chunkId: String, size: Int) {
        val chunk = loadChunk(chunkId)
        storeChunk(
            chunk?.copy(countRemoved = chunk.countRemoved + size)
                ?: SessionWithRemovedEcommerceEntity(chunkId, countRemoved = size),
        )
    }

    suspend fun loadChunk(chunkId: String): SessionWithRemovedEcommerceEntity?

    // Subtracts the given counts from the stored ones; a stored entry that drops to zero or below is deleted.
    suspend fun appendAllChunks(chunks: ArrayList<SessionWithRemovedEcommerceEntity>) {
        chunks.forEach { chunk ->
            val localChunk = loadChunk(chunk.sessionId)
            // Sessions with no stored entry are skipped, so this method never creates entries.
            if (localChunk != null) {
                val newCount = localChunk.countRemoved - chunk.countRemoved
                if (newCount <= 0) {
                    deleteChunk(localChunk)
                } else {
                    storeChunk(localChunk.copy(countRemoved = newCount))
                }
            }
        }
    }

    suspend fun flushChunks(): List<SessionWithRemovedEcommerceEntity>
    suspend fun storeChunk(chunk: SessionWithRemovedEcommerceEntity)
    suspend fun deleteChunk(chunk: SessionWithRemovedEcommerceEntity)
}
