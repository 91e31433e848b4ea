/*
 * Coroutine body that runs one reorder step in a CoroutineScope: variant 0 calls the owner's
 * reorderSuspend, and any other variant calls completeReorder. invoke builds a fresh copy bound to
 * the caller's continuation and starts it. label records whether the delegated call has already
 * run, so a resume after suspension only rethrows a failure and finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reorderable

import app.reflect.calls.throwIfFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class ReorderSuspendLambda(
    private val owner: ContinuationCase4,
    completion: Continuation<Any?>?,
    private val variant: Int
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
    private var label: Int = 0

    /**
     * Each start gets a new instance with label 0, so one lambda value can be launched repeatedly;
     * the scope argument is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ReorderSuspendLambda(this.owner, completion as Continuation<Any?>, this.variant)
    }

    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as ReorderSuspendLambda).invokeSuspend(Unit)

    /**
     * invokeSuspend — routed through the configured suspend target.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                throwIfFailure(result)
                // label is set before the call, so a resume after suspension lands in branch 1
                // instead of calling the owner a second time.
                this.label = 1
                val res = when (this.variant) {
                    0 -> this.owner.reorderSuspend(this)
                    else -> this.owner.completeReorder(this)
                }
                // If the owner suspended, the marker is returned, and the later result arrives
                // through branch 1.
                if (res == suspended) return suspended
            }
            // On the resume path a failed result is rethrown; otherwise control falls through to
            // return Unit.
            1 -> throwIfFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
