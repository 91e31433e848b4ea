package ru.telvolin.analytics.sdk2

import nn.e0_2
import nn.v_2

class SendRequestAction(
    private val storage: ExperimentsNetworkClient,
    private val request: v_2,
) : () -> Result<e0_2> {

    override fun invoke(): Result<e0_2> = run {

        val result = storage.run {
            // The client is prepared before every request, not once.
            prepareClient()
            NetworkRequests.executeSafely(client, request)
        }
        val response = result.getOrNull()

        // an unsuccessful response with a retry status code is still returned as success
        when {
            // A missing response keeps the original exception when there is one.
            response == null -> Result.failure(result.exceptionOrNull() ?: IllegalStateException("Request failed"))

            // A non-successful response fails only if its status code is outside the retry set.
            !response.p && response.d !in ExperimentsNetworkClient.retryStatusCodes ->
                Result.failure(IllegalStateException("Request failed with status code ".plus(response.d)))

            else -> Result.success(response)
        }
    }
}
