/*
 * Exposes suspending fetchAppSetId as a plain function, passing its argument in as the
 * Continuation.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.Continuation

class FetchAppSetIdFunction(private val receiver: ContextDataCache): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return receiver.fetchAppSetId(p1 as Continuation<String?>)
    }

}
