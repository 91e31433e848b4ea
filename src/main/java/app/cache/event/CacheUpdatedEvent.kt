/*
 * Event for an updated cache entry, carrying the key, the previous value, which may be null, and
 * the new value.
 */
package app.cache.event

import unnamed.ComposeUtils

/**
 * Represents the update of a cache entry from [oldValue] to [newValue].
 */
public class CacheUpdatedEvent<K : Any, V : Any>(
    public val key: K,
    public val oldValue: V?,
    public val newValue: V,
) : ActionEvent {
  override fun toString(): String = "Updated(key=$key, oldValue=$oldValue, newValue=$newValue)"

  override fun hashCode(): Int = ComposeUtils.hashObject(31 * key.hashCode(), 31, oldValue) + newValue.hashCode()

  /**
   * A null oldValue equals only another null oldValue, since == on nullable values compares
   * null-safely.
   */
  override fun equals(other: Any?): Boolean =
      this === other ||
          (other is CacheUpdatedEvent<*, *> &&
              this::class == other::class &&
              key == other.key &&
              oldValue == other.oldValue &&
              newValue == other.newValue)
}
