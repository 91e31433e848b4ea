package app.api

/**
 * Carries only the status code; it has no message or cause.
 */
class StatusException(val statusCode: uh.i0_2) : Throwable()
