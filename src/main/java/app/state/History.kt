/*
 * Pairs previous and current untyped values; either may be null.
 */
package app.state

data class History(
    val previous: Any?,
    val current: Any?
)
