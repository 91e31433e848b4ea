/*
 * Wraps a ContextDataCache as a bound one-argument function reference; invoking it passes the
 * given continuation to the cache's fetchFingerprintTest and returns that call's result unchanged.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FetchFingerprintTestRef(contextDataCache: ContextDataCache) :
    FunctionReferenceImpl(
        1,
        contextDataCache,
        ContextDataCache::class.java,
        "fetchFingerprintTest",
        "fetchFingerprintTest(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    (Continuation<Unit>) -> Any? {
    override fun invoke(arg1: Continuation<Unit>): Any? {
        return (receiver as ContextDataCache).fetchFingerprintTest(arg1)
    }
}
