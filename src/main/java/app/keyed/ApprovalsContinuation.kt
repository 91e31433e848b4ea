/*
 * Holds the resume state for ApprovalsViewModel.fetchApprovals. On resume it stores the result and
 * sets the label's sign bit, then re-enters fetchApprovals with itself as the continuation.
 */
package app.keyed

import kotlin.jvm.internal.h0_2
import viewmodels.approvals.ApprovalsViewModel

// Continuation state for ApprovalsViewModel.fetchApprovals.
class ApprovalsContinuation(
    val model: ApprovalsViewModel,
    completion: jj.c_2
) : jj.c_2(completion) {

    var continuationLabel: Int = 0
    var capturedRef: h0_2<*>? = null
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        continuationLabel = continuationLabel or Integer.MIN_VALUE
        return model.fetchApprovals(null, this)
    }
}
