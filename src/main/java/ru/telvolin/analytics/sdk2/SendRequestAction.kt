/*
 * Runs one HTTP request through the experiments client and turns the outcome into a Result,
 * failing on a missing response or on a non-retryable error status.
 */
package ru.telvolin.analytics.sdk2

import okhttp3.Request
import okhttp3.Response

class SendRequestAction internal constructor(
    private val storage: ExperimentsNetworkClient,
    private val request: Request,
) : () -> Result<Response> {

    override fun invoke(): Result<Response> = run {

        val result = storage.run {
            // The client is prepared before it is read for the call.
            prepareClient()
            NetworkRequests.executeSafely(client, request)
        }
        val response = result.getOrNull()

        // an unsuccessful response with a retry status code is still returned as success
        when {
            response == null -> Result.failure(result.exceptionOrNull() ?: IllegalStateException("Request failed"))

            !response.isSuccessful && response.code !in ExperimentsNetworkClient.retryStatusCodes -> {
                // The rejected response is closed here because the caller only receives the
                // failure.
                response.close()
                Result.failure(IllegalStateException("Request failed with status code ".plus(response.code)))
            }

            else -> Result.success(response)
        }
    }
}
