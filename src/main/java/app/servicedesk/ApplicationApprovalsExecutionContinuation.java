/*
 * Saved state for ServiceDeskApplicationApprovalsExecutionViewModel.fetchPage; on resume it stores
 * the delivered value and calls fetchPage again with itself as the continuation.
 */
package app.servicedesk;

import app.forms.ListQuery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskApplicationApprovalsExecutionViewModel;

public final class ApplicationApprovalsExecutionContinuation extends ContinuationImpl {

    /**
     * A query slot kept across a suspension; this class never sets it or reads it.
     */
    public ListQuery query;
    public Object result;

    public final ServiceDeskApplicationApprovalsExecutionViewModel viewModel;
    public int label;

    public ApplicationApprovalsExecutionContinuation(ServiceDeskApplicationApprovalsExecutionViewModel serviceDeskApplicationApprovalsExecutionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskApplicationApprovalsExecutionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells fetchPage that this is a resume of the saved object, so it continues
        // from label and does not begin a new page fetch.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
