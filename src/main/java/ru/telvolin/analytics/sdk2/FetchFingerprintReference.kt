/*
 * Wraps the suspending fetchFingerprint of a ContextDataCache as a plain function of a
 * continuation. It starts the call without dispatch and returns either its result or the
 * suspension marker.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Ссылка на [ContextDataCache.fetchFingerprint] в виде функции от продолжения
 */
internal class FetchFingerprintReference(
    private val cache: ContextDataCache,
) : (Continuation<Any?>) -> Any? {
    override fun invoke(continuation: Continuation<Any?>): Any? =
        (cache::fetchFingerprint).startCoroutineUninterceptedOrReturn(continuation)
}
