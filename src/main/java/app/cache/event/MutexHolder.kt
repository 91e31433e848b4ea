package app.cache.event

import kotlinx.coroutines.sync.Mutex

/**
 * Holds a [Mutex] together with a counter.
 */
class MutexHolder(val mutex: Mutex) {
    /**
     * A plain var; this class adds no locking around it.
     */
    var count = 0
}
