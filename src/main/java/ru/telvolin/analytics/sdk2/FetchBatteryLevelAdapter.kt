/*
 * Lets fetchBatteryLevel be called as an untyped function of a continuation. It returns either the
 * battery level at once or the suspension marker, and in that case it resumes the continuation
 * later.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Ссылка на suspend-метод [ContextDataCache.fetchBatteryLevel] в виде функции от [Continuation].
 */
class FetchBatteryLevelAdapter(private val receiver: ContextDataCache) :
    (Any?) -> Any? {
    override fun invoke(continuation: Any?): Any? {
        val cont = continuation as Continuation<Int?>
        return receiver::fetchBatteryLevel.startCoroutineUninterceptedOrReturn(cont)
    }
}
