package errors

/**
 * Base of the details reported with an app error, such as an app-not-responding event.
 */
abstract class ErrorDetails
