package app.errors

/**
 * A failure that carries its own alert texts; ErrorHandler shows them instead of the built-in
 * ones.
 */
open class ErrorWithBody(
    val title: String?,
    val description: String?,
) : Exception(description ?: title)
