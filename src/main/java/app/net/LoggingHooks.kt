/*
 * Defines five shared instances, each tagged with a kind from 0 to 4, that attach a caller's
 * handler to the client and also act as a HeaderSink. For every kind, a casts the handler to
 * ComposableFunction3, wraps it in a PipelineBlock and registers it with g on the client's e, f or
 * g member. decodeBody separately turns a response body channel into a NamedValue placeholder,
 * Default or a DecodedBody with its charset. It reads the channel only as far as that choice
 * needs.
 */
package app.net

import app.factory.BodyMeta
import app.factory.TextTypes
import app.parse.ParseState
import bytes.ByteQueue
import charsets.DecodingFailure
import functions.ComposableFunction3
import handlers.PipelineBlock
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.readRemaining
import network.response.CoroutineUtils
import phases.Hooks
import text.CharsetHolder
import java.util.Locale

/**
 * Installs an interceptor on one of the client's pipelines, chosen by [kind];
 * also a logger that prints to standard output.
 */
class LoggingHooks(val kind: Int) : ih.a_2, HeaderSink {

    /**
     * PARSE and FINISH both fall into the else branch of a, so they register in the same way.
     */
    companion object {
        @JvmField
        val SEND = LoggingHooks(0)

        @JvmField
        val RECEIVE = LoggingHooks(1)

        @JvmField
        val RENDER = LoggingHooks(2)

        @JvmField
        val PARSE = LoggingHooks(3)

        @JvmField
        val FINISH = LoggingHooks(4)
    }

    override fun accept(message: String) {
        println("HttpClient: $message")
    }

    override fun a(client: bh.c_2, handler: jj.i_2) {
        when (kind) {
            0 -> {
                val hook = handler as ComposableFunction3
                client.e.g(rh.b_2.j, PipelineBlock(hook, null, 3))
            }

            2 -> {
                val hook = handler as ComposableFunction3
                client.g.g(rh.b_2.h, PipelineBlock(hook, null, 5))
            }

            1 -> {
                val hook = handler as ComposableFunction3
                // A new ParseState is created on each call and passed with rh.b_2.h to the
                // pipeline's f. The hook is then registered with g against that state, not against
                // rh.b_2.h itself.
                val afterState = ParseState("AfterState", 2, false)
                val pipeline = client.g
                pipeline.f(rh.b_2.h, afterState)
                pipeline.g(afterState, PipelineBlock(hook, null, 4))
            }

            else -> {
                // Kinds 3 and 4, and any other value, end here and attach to Hooks.responsePhase.
                val hook = handler as ComposableFunction3
                client.f.g(Hooks.responsePhase, PipelineBlock(hook, null, 6))
            }
        }
    }

    suspend fun decodeBody(
        contentLength: Long?,
        contentType: uh.g_2?,
        meta: BodyMeta,
        channel: ByteReadChannel,
    ): Any? {
        val textSubtypes = TextTypes.textSubtypes
        // An encoded body leaves the channel unread and reports only its declared length.
        if (meta.isEncoded()) {
            return NamedValue("encoded", contentLength)
        }
        // Text content types are read whole without probing
        val textLike = contentType != null && (contentType.d == "text" || (contentType.d == "application" && contentType.e.lowercase(
            Locale.ROOT
        ) in textSubtypes))
        if (textLike) {
            val bytes = channel.readRemaining()
            val charsetForBytes = TextTypes.charsetOf(contentType) ?: CharsetHolder.DEFAULT
            return DecodedBody(bytes, charsetForBytes)
        }

        val charsetForBytes = contentType?.let { TextTypes.charsetOf(it) } ?: CharsetHolder.DEFAULT
        // Probe the first chunk to tell text from binary
        val initial = ByteArray(1024)
        val n = channel.readAvailable(initial, 0, 1024)
        // A result below one means no bytes came in, so Default is returned without decoding.
        if (n < 1) return Default
        val probe = ByteQueue().apply { writeBytes(n, initial) }
        var binary = false
        var probeText = ""
        try {
            val decoder = charsetForBytes.newDecoder()
            probeText = CoroutineUtils.decode(decoder, probe)
        } catch (e: DecodingFailure) {
            binary = true
        }
        // A replacement character anywhere but at the very end marks binary data
        if (!binary) {
            // Only the tail is exempt, which tolerates a character cut off at the 1024-byte probe
            // boundary. For example, probe text "ab" followed by U+FFFD (index 2, which is length
            // minus 1) stays text, while U+FFFD at index 1 of a three-character probe marks
            // binary.
            val first = probeText.indexOfFirst { it == '\uFFFD' }
            if (first != -1 && first != probeText.length - 1) binary = true
        }
        if (binary) return NamedValue("binary", contentLength)

        // Text: the probed prefix followed by the rest of the channel
        val all = ByteQueue().apply { writeBytes(n, initial) }.also {
            it.transferFrom(channel.readRemaining())
        }
        val cs = contentType?.let { TextTypes.charsetOf(it) }
            ?: CharsetHolder.DEFAULT
        return DecodedBody(all, cs)
    }

}
