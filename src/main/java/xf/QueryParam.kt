package xf

/**
 * One query argument of a navigation route: the key as given and the value already encoded (null only where
 * a saved entry's state held none).
 */
data class QueryParam(val key: String, val value: String?) {
    /** The key, under the name the view models' argument lookups read. */
    val name: String get() = key
}
