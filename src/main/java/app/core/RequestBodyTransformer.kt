/*
 * Installs a Transform-phase interceptor on the client's request pipeline. The interceptor first
 * makes sure an Accept header is present. It then wraps String, ByteArray, ByteReadChannel and
 * InputStream bodies as OutgoingContent, and an OutgoingContent body passes through as it is. The
 * wrapped body replaces the original through proceedWith only when it carries a content type, and
 * then the request's own Content-Type header is dropped.
 */
package app.core

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import io.ktor.util.logging.KtorSimpleLogger
import java.io.InputStream

/**
 * Converts common request body types (text, bytes, channels, streams) into [OutgoingContent].
 * Bodies that cannot be converted are passed on unchanged.
 */
internal object RequestBodyTransformer {

    fun install(scope: HttpClient) {
        scope.requestPipeline.intercept(HttpRequestPipeline.Transform) { body ->
            val request = context
            if (request.headers[HttpHeaders.Accept] == null) {
                request.headers.append(HttpHeaders.Accept, "*/*")
            }
            // This is read before the header is removed below and is null unless the request
            // declared a Content-Type; String bodies then fall back to text/plain, so they always
            // end up typed.
            val contentType = request.contentType()
            val output: OutgoingContent? =
                when (body) {
                    is String -> TextContent(body, contentType ?: ContentType.Text.Plain)
                    is ByteArray -> object : OutgoingContent.ByteArrayContent() {
                        override val contentType: ContentType? = contentType
                        override val contentLength: Long = body.size.toLong()
                        override fun bytes(): ByteArray = body
                    }
                    is ByteReadChannel -> object : OutgoingContent.ReadChannelContent() {
                        // The length comes from a Content-Length header when one is present, and a
                        // non-numeric value throws NumberFormatException.
                        override val contentLength: Long? = context.headers[HttpHeaders.ContentLength]?.toLong()
                        override val contentType: ContentType? = contentType
                        override fun readFrom(): ByteReadChannel = body
                    }
                    is OutgoingContent -> body
                    is InputStream -> object : OutgoingContent.ReadChannelContent() {
                        override val contentLength: Long? = request.headers[HttpHeaders.ContentLength]?.toLong()
                        override val contentType: ContentType? = contentType
                        override fun readFrom(): ByteReadChannel = body.toByteReadChannel()
                    }
                    else -> null
                }
            // Output with a null contentType, such as a ByteArray sent without a declared
            // Content-Type, is not forwarded, so the original body continues. Otherwise the header
            // is removed because the content object now carries the type.
            if (output?.contentType != null) {
                context.headers.remove(HttpHeaders.ContentType)
                LOGGER.trace("Transformed with default transformers request body for ${context.url} from ${body::class}")

                proceedWith(output)
            }
        }
    }
}

private val LOGGER = KtorSimpleLogger("io.ktor.client.plugins.DefaultTransform")
