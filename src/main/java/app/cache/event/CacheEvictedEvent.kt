/*
 * Event for a cache entry evicted from the cache, carrying the key and value it held.
 */
package app.cache.event

/**
 * Represents the eviction of a cache entry.
 */
public class CacheEvictedEvent<K : Any, V : Any>(public val key: K, public val value: V) : ActionEvent {
  override fun toString(): String = "Evicted(key=$key, value=$value)"

  /**
   * Example: key hash 1 and value hash 2 give 31*1+2 = 33.
   */
  override fun hashCode(): Int = 31 * key.hashCode() + value.hashCode()

  override fun equals(other: Any?): Boolean =
      this === other ||
          (other is CacheEvictedEvent<*, *> &&
              this::class == other::class &&
              key == other.key &&
              value == other.value)
}
