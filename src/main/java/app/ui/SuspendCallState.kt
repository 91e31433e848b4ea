// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import app.navigation.types.AlertConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Holds locals for AppViewModel.removeIfInvalid between suspensions; each resume calls that method
 * again with this object.
 */
class SuspendCallState(
    val source: AppViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var callback: ((Any?) -> Any?)? = null
    var done: Boolean = false
    var owner: AppViewModel? = null
    var request: AlertConfig? = null
    var result: Any? = null
    var sign: Int = 0
    var token: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        this.result = p0.value
        // ORing with Int.MIN_VALUE sets only the sign bit, so a stored 2 keeps its low bits while
        // sign becomes negative.
        this.sign = this.sign or Int.MIN_VALUE
        return AppViewModel.removeIfInvalid(source, false, null, this)
    }
}
