/*
 * Groups a response's code, request and response times, headers, optional body and delegate.
 */
package network.response

data class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: Headers,
    val body: SourceResponseBody?,
    val delegate: Any?,
)
