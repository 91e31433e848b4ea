/*
 * An exception that requires a non-null message and overrides Exception.message with it.
 */
package app.errors

class AppException(override val message: String) : Exception(message)
