package ru.telvolin.analytics.sdk2.publicapi.performance

import java.io.IOException

import nn.e0_2
import nn.p_2
import nn.q_2

/**
 * Provides interceptor for registration on OkHttpClient
 */
interface MTInterceptor : q_2 {
    /**
     * Declares IOException for Java callers, so intercept can propagate network failures from the
     * chain.
     */
    @Throws(IOException::class)
    override fun intercept(chain: p_2): e0_2
}
