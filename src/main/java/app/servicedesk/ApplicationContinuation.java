/*
 * Resumption state for ServiceDeskApplicationViewModel.onStart; invokeSuspend records the resumed
 * value and re-enters onStart with this object.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskApplicationViewModel;

public final class ApplicationContinuation extends ContinuationImpl {

    public Object result;

    public final ServiceDeskApplicationViewModel viewModel;
    public int label;

    public ApplicationContinuation(ServiceDeskApplicationViewModel serviceDeskApplicationViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskApplicationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so onStart continues from the stored label and does not
        // restart.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onStart(this);
    }
}
