/*
 * Offers two ways to obtain ContentMetadata and a p0_2 value and pass both to onSuccess.
 * DownloadAsFile sends a GET to url through client and hands onSuccess to executeBlock, wrapped in
 * SuspendStateBlock. DownloadSubscribe makes no request and calls onSuccess at once with its
 * stored values.
 */
package app.api

import app.builders.prepareStatement
import app.builders.requestFor
import io.ktor.client.HttpClient
import app.factory.HttpMethod
import app.ui.SuspendStateBlock
import io.ktor.utils.io.p0_2

sealed interface UploadStep {
    class DownloadAsFile(
        private val client: HttpClient,
        private val url: String,
    ) : UploadStep {
        override suspend fun execute(
            onSuccess: suspend (ContentMetadata, p0_2) -> Unit,
        ) {
            val request = requestFor(url)
            prepareStatement(request, HttpMethod.Get, request, client)
                .executeBlock(
                    SuspendStateBlock(onSuccess, null),
                )
        }
    }

    class DownloadSubscribe(
        private val contentLength: Long?,
        private val channel: p0_2,
    ) : UploadStep {
        override suspend fun execute(
            onSuccess: suspend (ContentMetadata, p0_2) -> Unit,
        ) = onSuccess(ContentMetadata(contentLength, null), channel)
    }

    suspend fun execute(
        onSuccess: suspend (ContentMetadata, p0_2) -> Unit,
    )
}
