package app.exceptions

import app.api.StatusException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode

/**
 * Reads the HTTP status that a failed request carries: a ktor ResponseException or the app's
 * StatusException. Any other throwable has no status and matches none of the checks.
 */
object ExceptionUtils {

    fun statusOf(e: Throwable): HttpStatusCode? = when (e) {
        is ResponseException -> e.response.status
        is StatusException -> e.statusCode
        else -> null
    }

    fun isNotFound(e: Throwable): Boolean = statusOf(e) == HttpStatusCode.NotFound

    fun isForbidden(e: Throwable): Boolean = statusOf(e) == HttpStatusCode.Forbidden

    fun isBadRequest(e: Throwable): Boolean = statusOf(e) == HttpStatusCode.BadRequest

    fun isUnauthorized(e: Throwable): Boolean = statusOf(e) == HttpStatusCode.Unauthorized
}
