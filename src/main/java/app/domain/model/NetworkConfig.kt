/*
 * Singleton holding a list of three decoded strings and an HttpProxy built from the BuildKonfig
 * host and port.
 */
package app.domain.model

import app.util.CommonUtils
import ru.telvolin.app.BuildKonfig
import strings.StringDecoder

object NetworkConfig {
    init {
        // The decoded values are not kept; only the decoding runs here.
        StringDecoder.decode(-4308790328180)
        StringDecoder.decode(-4347445033844)
        StringDecoder.decode(-4429049412468)
        StringDecoder.decode(-4497768889204)
        StringDecoder.decode(-4545013529460)
        StringDecoder.decode(-4622322940788)
    }

    /**
     * Properties initialize in declaration order after the init block, so the six discarded
     * decodes run first.
     */
    val stringList =
        CommonUtils.listOf(
            StringDecoder.decode(-4708222286708),
            StringDecoder.decode(-4789826665332),
            StringDecoder.decode(-4858546142068)
        )

    val httpProxy = HttpProxy(
        BuildKonfig.httpProxyHost,
        BuildKonfig.httpProxyPort
    )
}
