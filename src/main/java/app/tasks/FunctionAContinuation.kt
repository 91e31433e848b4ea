/*
 * Continuation frame for ActionController.execute: each resume stores the result, sets the top bit
 * of stateBits and re-enters execute with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.h0_2

class FunctionAContinuation(
    val owner: ActionController,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var stateBits: Int = 0
    var ref: h0_2? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return owner.execute(this)
    }
}
