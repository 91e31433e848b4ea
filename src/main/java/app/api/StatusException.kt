/*
 * Wraps an HTTP status code in a Throwable that has no message or cause.
 */
package app.api

class StatusException(val statusCode: io.ktor.http.HttpStatusCode) : Throwable()
