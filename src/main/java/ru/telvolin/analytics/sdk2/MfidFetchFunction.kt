/*
 * Wraps ContextDataCache.fetchMFID as a one-argument function value: invoke passes the caller's
 * continuation to the bound receiver and returns whatever that call returns.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MfidFetchFunction(receiver: ContextDataCache) :
    FunctionReferenceImpl(1, receiver, ContextDataCache::class.java, "fetchMFID", "fetchMFID(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    (Continuation<String?>) -> Any? {
    override fun invoke(continuation: Continuation<String?>): Any? {
        return (receiver as ContextDataCache).fetchMFID(continuation)
    }
}
