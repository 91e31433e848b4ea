package network.response

import fo.h_2
import java.io.IOException

data class SourceResponseBody(
    val source: h_2,
) : AutoCloseable {
    /**
     * Closing the body closes its source, and any IOException from the source reaches the caller.
     */
    @Throws(IOException::class)
    override fun close() {
        source.close()
    }
}
