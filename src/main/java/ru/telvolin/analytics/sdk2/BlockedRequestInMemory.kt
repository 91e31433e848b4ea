/*
 * Keeps blocked requests in a map behind one coroutine mutex so calls never interleave; upsert
 * stores each entity under its requestKey, the key that findById and deleteById expect.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class BlockedRequestInMemory : ConfigStorage {
    private val mutex = Mutex()
    private val requests: MutableMap<String, BlockedRequest> = mutableMapOf()
    override suspend fun findById(id: String) = mutex.withLock {
        requests[id]
    }

    override suspend fun deleteById(id: String) = mutex.withLock {
        requests.remove(id)
        Unit
    }

    override suspend fun upsert(entity: BlockedRequest) = mutex.withLock {
        requests[entity.requestKey] = entity
        Unit
    }
}
