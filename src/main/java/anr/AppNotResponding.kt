/*
 * Error details for an unresponsive app: a nullable duration and two stack-trace strings.
 */
package anr

import errors.ErrorDetails

data class AppNotResponding(val duration: Long?, val stackTrace: String, val allStackTrace: String) : ErrorDetails()
