package ru.telvolin.analytics.sdk2

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Sends the wrapped body gzip-compressed, with its length left unknown.
 */
class ChunkedRequestBody(private val delegate: RequestBody) : RequestBody() {
    override fun contentType(): MediaType? = delegate.contentType()

    // Giving -1 here enables the Chunked Transfer-Encoding
    // as opposed to returning the content length in the Content-Length header
    override fun contentLength(): Long = -1

    override fun writeTo(sink: BufferedSink) {
        val gzipSink: BufferedSink = GzipSink(sink).buffer()
        delegate.writeTo(gzipSink)
        // Closing writes the gzip trailer. Without it the compressed body is incomplete.
        gzipSink.close()
    }
}
