/*
 * Saved state for ServiceDeskSectionViewModel.refreshData; on resume it stores the delivered value
 * and calls refreshData again with itself as the continuation.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskSectionViewModel;

public final class ServiceDeskSectionContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ServiceDeskSectionViewModel viewModel;

    public ServiceDeskSectionContinuation(ServiceDeskSectionViewModel serviceDeskSectionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskSectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so refreshData continues from label and does not start a
        // new refresh.
        this.label |= Integer.MIN_VALUE;
        int i = ServiceDeskSectionViewModel.INITIAL_STATE;
        return this.viewModel.refreshData(this);
    }
}
