package app.errors

/**
 * What ErrorHandler.handleError decided: whether the failed block runs again, and whether the
 * user was shown the error and chose to retry.
 */
data class HandleResult(
    val retry: Boolean,
    val show: Boolean,
)
