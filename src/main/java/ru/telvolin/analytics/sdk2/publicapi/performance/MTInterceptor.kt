/*
 * Declares the OkHttp interceptor contract; its intercept may throw IOException while processing a
 * request chain.
 */
package ru.telvolin.analytics.sdk2.publicapi.performance

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Provides interceptor for registration on OkHttpClient
 */
interface MTInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response
}
