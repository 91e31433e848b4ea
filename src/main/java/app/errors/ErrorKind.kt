package app.errors

/**
 * What kind of failure ErrorHandler.buildErrorState found; each kind has its own alert texts.
 */
enum class ErrorKind {
    NotFound,
    Forbidden,
    Timeout,
    Internet,
    BadRequest,
    Unspecified,
}
