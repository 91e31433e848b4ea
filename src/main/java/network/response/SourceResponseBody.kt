/*
 * Wraps an Okio BufferedSource as a response body; closing the body closes the source.
 */
package network.response

import okio.BufferedSource
import java.io.IOException

data class SourceResponseBody(
    val source: BufferedSource,
) : AutoCloseable {
    @Throws(IOException::class)
    override fun close() {
        source.close()
    }
}
