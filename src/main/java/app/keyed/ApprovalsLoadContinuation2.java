/*
 * Keeps the resume state of a suspended ApprovalsViewModel.fetchAll call: invokeSuspend saves the
 * delivered result, sets the sign bit of stateBits and re-enters fetchAll with a null first
 * argument and this continuation.
 */
package app.keyed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

import viewmodels.approvals.ApprovalsViewModel;

// Continuation of a suspended ApprovalsViewModel.fetchAll call.
public final class ApprovalsLoadContinuation2 extends ContinuationImpl {

    public ApprovalsViewModel model;

    public List items;

    public Object result;

    public int stateBits;

    public final ApprovalsViewModel viewModel;

    public ApprovalsLoadContinuation2(ApprovalsViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // fetchAll is handed this same object, so result and stateBits set just above are what it
        // reads on resumption.
        return this.viewModel.fetchAll(null, this);
    }
}
