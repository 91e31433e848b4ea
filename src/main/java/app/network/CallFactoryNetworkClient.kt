/*
 * Wraps a callback-based HTTP call in a suspending function. execute builds the request body,
 * creates a call, and enqueues it with a ContinuationCallback. The coroutine suspends until that
 * callback resumes it. The response is then converted and handed to the caller's converter.
 * Equality and hashing depend only on the wrapped callFactory.
 */
package app.network

import cancellation.CancelHandler
import conversions.buildBody
import conversions.toNetworkResponse
import httpclient.CallFactory
import httpclient.ClickHandler
import httpclient.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import network.response.NetworkResponse
import network.response.Request

class CallFactoryNetworkClient(private val callFactory: CallFactory) {
    companion object {
        suspend fun <T> execute(
            callFactory: CallFactory,
            request: Request,
            converter: suspend (NetworkResponse) -> T,
        ): T {
            val body = request.buildBody()
            // callFactory must also implement ClickHandler, otherwise this cast throws
            // ClassCastException.
            val call = (callFactory as ClickHandler).createCall(body)
            // Enqueue the call and suspend until the callback delivers the response
            val response =
                suspendCancellableCoroutine<Response> { continuation ->
                    continuation.invokeOnCancellation(CancelHandler(call, 1))
                    call.enqueue(ContinuationCallback(continuation))
                }
            // use closes the response after the converter returns or throws.
            return response.use { converter(it.toNetworkResponse()) }
        }
    }

    override fun equals(other: Any?) = other is CallFactoryNetworkClient && callFactory == other.callFactory

    override fun hashCode() = callFactory.hashCode()

    override fun toString() = "CallFactoryNetworkClient(callFactory=$callFactory)"
}
