/*
 * Wraps a single untyped value, which may be null, as a data class.
 */
package app.state

data class CacheContainer(
    val value: Any?
)
