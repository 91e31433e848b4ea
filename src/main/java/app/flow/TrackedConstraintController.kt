/*
 * Checks one of three work-spec constraint flags, chosen by kind, and exposes the tracked state as
 * a callbackFlow built around TaskStepCoroutine. The secondary constructors set kind and a reason
 * value, which reason() returns unchanged for every kind.
 */
package app.flow

import app.tasks.TaskStepCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class TrackedConstraintController : FlowProvider {
    @JvmField
    var value: Int = 0

    @JvmField
    var kind: Int = 0

    @JvmField
    val tracker: b6.a_2

    constructor(tracker: b6.a_2, marker: Byte, flag: Boolean) {
        this.tracker = tracker
    }

    /**
     * Kind 2 gets value 9 and any other kind gets 6, so kind 1 here gives 6, while the
     * one-argument constructor gives kind 1 with 5.
     */
    constructor(tracker: b6.a_2, kind: Int) : this(tracker, 0.toByte(), false) {
        this.kind = kind
        this.value = if (kind == 2) 9 else 6
    }

    constructor(tracker: b6.a_2) : this(tracker, 0.toByte(), false) {
        this.kind = 1
        this.value = 5
    }

    override fun accepts(workSpec: d6.o_2): Boolean {
        return when (kind) {
            0 -> workSpec.j.c
            1 -> workSpec.j.e
            else -> workSpec.j.f
        }
    }

    override fun observe(constraints: v5.e_2): Flow<Any> {
        return callbackFlow(TaskStepCoroutine(this, null, 3))
    }

    fun reason(): Int {
        return when (kind) {
            0 -> value
            1 -> value
            else -> value
        }
    }

    // The tracked state is a Boolean; the constraint is unmet while it is false
    fun isUnmet(state: Any): Boolean {
        // A state that is not a Boolean throws ClassCastException.
        val met: Boolean = when (kind) {
            0 -> state as Boolean
            1 -> state as Boolean
            else -> state as Boolean
        }
        return !met
    }
}
