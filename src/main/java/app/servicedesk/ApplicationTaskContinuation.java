/*
 * Saved state for ServiceDeskApplicationTaskViewModel.fetchPage; on resume it records the value
 * and calls fetchPage again with itself as the continuation.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskApplicationTaskViewModel;

public final class ApplicationTaskContinuation extends ContinuationImpl {

    public Object result;

    public final ServiceDeskApplicationTaskViewModel viewModel;
    public int label;

    public ApplicationTaskContinuation(ServiceDeskApplicationTaskViewModel serviceDeskApplicationTaskViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskApplicationTaskViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entry, so fetchPage treats the call as a resume of this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
