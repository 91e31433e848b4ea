package app.ui

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import app.cache.event.e_2
import app.cache.event.k_2
import config.CacheConfig

class MemoryCacheService(config: CacheConfig) {
    val entries: Map<CacheLevel, k_2<String, Any>>

    init {
        // The Infinite level never expires, either by write or by access time.
        val infinite = CacheLevel.Infinite to k_2<String, Any>(Duration.INFINITE, Duration.INFINITE, -1L, config)
        // Short-level entries expire two minutes after they are written.
        val shortTtl = 2.toDuration(DurationUnit.MINUTES)
        require(shortTtl.isPositive()) { "expireAfterWrite duration must be positive" }
        // mapOf keeps insertion order, so lookups check Infinite before Short.
        entries = mapOf(
            infinite,
            CacheLevel.Short to k_2<String, Any>(shortTtl, Duration.INFINITE, -1L, config)
        )
    }

    fun putInLevel(key: String, value: Any, level: CacheLevel) {
        // A level that has no entry in the map makes this a no-op.
        entries[level]?.e(key, value)
    }

    fun put(key: String, value: Any) = putInLevel(key, value, CacheLevel.Infinite)

    fun get(key: String): Any? {
        // The first level holding the key wins, so an Infinite entry shadows a Short one.
        entries.values.forEach { layer -> layer.b(key)?.let { return it } }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <TValue : Any> get(
        key: String,
        refresh: Boolean = false,
        level: CacheLevel = CacheLevel.Infinite,
        loader: suspend () -> TValue,
    ): TValue {
        // A level that already holds the key wins over the requested one.
        val presentAt = entries.keys.firstOrNull { entries[it]?.b(key) != null } ?: level

        if (refresh) {
            // The refreshed value is stored first, so the read below finds it and the loader is
            // not called a second time.
            entries[presentAt]?.let { store -> store.e(key, loader()) }
        }

        val store = entries[presentAt]
        return store?.let {
            // On a miss, the loaded value is stored in the same level before it is returned.
            it.i.K(key) { it.b(key) ?: loader().also { value -> it.e(key, value) } }
        } as TValue
    }

    fun removeFromAll(key: String) {
        entries.values.forEach { store ->
            store.a()
            val removed = store.e.b.remove(key)

            if (removed != null) {
                store.j?.remove(removed)
                store.k?.remove(removed)
                store.d(e_2(removed.a, removed.b.a))
            }
        }
    }

    fun clearAll() {
        entries.values.forEach { store ->
            // Removal events go out only when a listener is set.
            if (store.d != null) {
                // Events are sent before the clear, because the entries are gone after it.
                store.e.b.values.forEach { entry ->
                    store.d(e_2(entry.a, entry.b.a))
                }
            }

            store.e.b.clear()
            store.j?.clear()
            store.k?.clear()
        }
    }
}
