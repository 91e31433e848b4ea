/*
 * Wraps a bound PureAutoDataCacheRepositoryImpl's suspending fetchDeviceRooted as a one-argument
 * function that takes the Continuation explicitly, so it can be passed where a plain function
 * object is expected.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FetchDeviceRootedFunction(repository: PureAutoDataCacheRepositoryImpl) :
    FunctionReferenceImpl(
        1,
        repository,
        PureAutoDataCacheRepositoryImpl::class.java,
        "fetchDeviceRooted",
        "fetchDeviceRooted(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    (Continuation<Any?>) -> Any? {

    // Runs the bound repository's fetchDeviceRooted with the given continuation.
    override fun invoke(continuation: Continuation<Any?>): Any? {
        val function: suspend () -> Any? = (receiver as PureAutoDataCacheRepositoryImpl)::fetchDeviceRooted
        // Runs the call on the current thread without a dispatcher, returning the result directly
        // or COROUTINE_SUSPENDED, after which the given continuation is resumed.
        return function.startCoroutineUninterceptedOrReturn(continuation)
    }
}
