/*
 * Event for an expired cache entry; two such events are equal exactly when their keys and their
 * values are equal, matching the hash formula.
 */
package app.cache.event

/**
 * Represents the expiration of a cache entry.
 */
public class CacheExpiredEvent<K : Any, V : Any>(public val key: K, public val value: V) : ActionEvent {
  override fun toString(): String = "Expired(key=$key, value=$value)"

  override fun hashCode(): Int = 31 * key.hashCode() + value.hashCode()

  override fun equals(other: Any?): Boolean =
      this === other ||
          (other is CacheExpiredEvent<*, *> &&
              this::class == other::class &&
              key == other.key &&
              value == other.value)
}
