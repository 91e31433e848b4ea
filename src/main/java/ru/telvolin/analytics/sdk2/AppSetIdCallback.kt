/*
 * Hands an App Set ID lookup result to a waiting coroutine by casting it to AppSetIdInfo and
 * passing its id to resumeIfActive.
 */
package ru.telvolin.analytics.sdk2

import com.google.android.gms.appset.AppSetIdInfo
import kotlinx.coroutines.CancellableContinuation

class AppSetIdCallback(private val continuation: CancellableContinuation<Any?>) :
    (Any?) -> Unit {
    override fun invoke(result: Any?): Unit {
        val info = result as AppSetIdInfo
        continuation.resumeIfActive(info.id)
    }
}
