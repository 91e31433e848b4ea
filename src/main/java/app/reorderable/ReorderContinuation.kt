/*
 * Continuation that keeps the locals of a suspended reorder step between resumptions and, on each
 * resume, re-enters the owner's reorderSuspend with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reorderable

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Lambda

@Suppress("unused")
internal class ReorderContinuation(
    private val owner: ContinuationCase4,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * These mutable slots live on the continuation, so their values persist across suspensions of
     * the same reorder call.
     */
    var reference: Lambda<*>? = null
    var offset: Float = 0.0f
    var result: Any? = null
    var stateFlags: Int = 0
    var item: ContinuationCase4? = null
    var dragState: ScreenTabsContent? = null
    var layoutInfo: FormRecomposeBlock? = null

    /**
     * Continuation entry point bridging to the owner's suspend logic.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Or-ing in Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so
        // reorderSuspend sees a negative stateFlags when it is called from here.
        this.stateFlags = this.stateFlags or Int.MIN_VALUE
        return this.owner.reorderSuspend(this)
    }
}
