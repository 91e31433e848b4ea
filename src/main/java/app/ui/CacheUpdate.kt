/*
 * Under the repository's mutex, appends a transform to the key's session, creating it on first
 * use, then publishes a fresh snapshot.
 */
package app.ui

import kotlinx.coroutines.sync.withLock

suspend fun ContactRepository.cacheUpdate(key: String, transform: (Any?) -> Unit) {
    mutex.withLock {
        if (!cache.containsKey(key)) {
            cache[key] = AccountSession(key)
        }
        cache[key]?.entries?.add(transform)
        state.value = container.sessions().snapshot()
    }
}
