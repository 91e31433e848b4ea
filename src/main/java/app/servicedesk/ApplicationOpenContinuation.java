/*
 * Saved state for ServiceDeskApplicationViewModel.onDestroy; resuming stores the delivered value
 * and hands control back to onDestroy with itself.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskApplicationViewModel;

public final class ApplicationOpenContinuation extends ContinuationImpl {

    public Object result;

    public final ServiceDeskApplicationViewModel viewModel;
    public int label;

    public ApplicationOpenContinuation(ServiceDeskApplicationViewModel serviceDeskApplicationViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskApplicationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets onDestroy tell a resume of this object from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onDestroy(this);
    }
}
