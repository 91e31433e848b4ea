/*
 * Event for a newly created cache entry, holding its key and value; toString, hashCode and equals
 * all read exactly those two fields.
 */
package app.cache.event

/**
 * Represents the creation of a cache entry.
 */
public class CacheCreatedEvent<K : Any, V : Any>(public val key: K, public val value: V) : ActionEvent {
  override fun toString(): String = "Created(key=$key, value=$value)"

  override fun hashCode(): Int = 31 * key.hashCode() + value.hashCode()

  override fun equals(other: Any?): Boolean =
      this === other ||
          (other is CacheCreatedEvent<*, *> &&
              this::class == other::class &&
              key == other.key &&
              value == other.value)
}
