package ru.telvolin.app

import decoder.StringDecoder

/**
 * Build configuration values. String values are stored encoded and decoded on first access to the object.
 */
internal object BuildKonfig {
    /**
     * Each string is decoded once, when the object is first accessed. The proxy is off by default,
     * with port 0.
     */
    val appBuild: String = StringDecoder.decode(-258636168052L)
    val urlProd: String = StringDecoder.decode(-297290873716L)
    val urlStage: String = StringDecoder.decode(-413254990708L)
    val urlMock: String = StringDecoder.decode(-554988911476L)
    val authorizedAppHost: String = StringDecoder.decode(-718197668724L)
    val urlDev: String = StringDecoder.decode(-748262439796L)
    val useHttpProxy: Boolean = false
    val httpProxyHost: String = StringDecoder.decode(-752557407092L)
    val httpProxyPort: Int = 0
}
