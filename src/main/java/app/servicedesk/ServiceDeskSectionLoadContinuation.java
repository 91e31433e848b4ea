/*
 * Saved state for ServiceDeskSectionViewModel.onStart; resuming stores the delivered value and
 * calls onStart again with itself.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskSectionViewModel;

public final class ServiceDeskSectionLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ServiceDeskSectionViewModel viewModel;

    public ServiceDeskSectionLoadContinuation(ServiceDeskSectionViewModel serviceDeskSectionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskSectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets onStart tell a resume of this object from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onStart(this);
    }
}
