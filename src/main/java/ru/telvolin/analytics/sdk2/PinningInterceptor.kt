package ru.telvolin.analytics.sdk2

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class PinningInterceptor(
    private val trustManager: CustomTrustManager
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws for any other chain implementation.
        val httpChain = chain as RealInterceptorChain
        val host = httpChain.request().url.host
        // Runs before proceed, so the TLS check of this request sees its host.
        trustManager.setServerHostname(host)
        return httpChain.proceed(httpChain.request())
    }
}
