package xf

/**
 * One query argument of a navigation route: the key as given and the value already encoded.
 */
data class QueryParam(val key: String, val value: String)
