package app.ui

import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

import io.github.reactivecircus.cache4k.Cache

/** The levels of the memory cache: Infinite entries stay, Short ones expire. */
enum class CacheLevel { Infinite, Short }

class MemoryCacheService(config: TimeSource = TimeSource.Monotonic) {
    val entries: Map<CacheLevel, Cache<String, Any>>

    init {
        // The Infinite level never expires, either by write or by access time.
        val infinite = CacheLevel.Infinite to Cache.Builder<String, Any>().timeSource(config).build()
        // Short-level entries expire two minutes after they are written.
        val shortTtl = 2.toDuration(DurationUnit.MINUTES)
        require(shortTtl.isPositive()) { "expireAfterWrite duration must be positive" }
        // mapOf keeps insertion order, so lookups check Infinite before Short.
        entries = mapOf(
            infinite,
            CacheLevel.Short to Cache.Builder<String, Any>().expireAfterWrite(shortTtl).timeSource(config).build()
        )
    }

    fun putInLevel(key: String, value: Any, level: CacheLevel) {
        // A level that has no entry in the map makes this a no-op.
        entries[level]?.put(key, value)
    }

    fun put(key: String, value: Any) = putInLevel(key, value, CacheLevel.Infinite)

    fun get(key: String): Any? {
        // The first level holding the key wins, so an Infinite entry shadows a Short one.
        entries.values.forEach { layer -> layer.get(key)?.let { return it } }
        return null
    }

    /** The value under [key] in whichever level holds it, as a [T]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getFromAnyLevel(key: String): T? = get(key) as T?

    @Suppress("UNCHECKED_CAST")
    suspend fun <TValue : Any> get(
        key: String,
        refresh: Boolean = false,
        level: CacheLevel = CacheLevel.Infinite,
        loader: suspend () -> TValue,
    ): TValue {
        // A level that already holds the key wins over the requested one.
        val presentAt = entries.keys.firstOrNull { entries[it]?.get(key) != null } ?: level

        if (refresh) {
            // The refreshed value is stored first, so the read below finds it and the loader is
            // not called a second time.
            entries[presentAt]?.let { store -> store.put(key, loader()) }
        }

        val store = entries[presentAt]
        // On a miss, the loaded value is stored in the same level before it is returned; loads of
        // one key wait for each other.
        return store?.get(key) { loader() } as TValue
    }

    /** The value under [name] at the [mode] level, loaded (again, when [forceLoad]) by [loader]. */
    suspend fun <TValue : Any> getOrLoad(
        name: String,
        forceLoad: Boolean = false,
        mode: CacheLevel = CacheLevel.Infinite,
        loader: suspend () -> TValue,
    ): TValue = get(name, forceLoad, mode, loader)

    fun removeFromAll(key: String) {
        // Each level sends its removal event to its listener, if one is set.
        entries.values.forEach { store -> store.invalidate(key) }
    }

    fun clearAll() {
        entries.values.forEach { store -> store.invalidateAll() }
    }
}
