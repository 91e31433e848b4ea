package app.cache.event

import um.d_2

/**
 * Represents a single entry in the cache.
 *
 * @property key The unique identifier for this cache entry
 */
public class CacheEntry(
    public val key: Any,
    public val dataFlow: d_2?,
    public val errorFlow: d_2?,
    public val stateFlow: d_2?,
)
