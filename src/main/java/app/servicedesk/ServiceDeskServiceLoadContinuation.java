/*
 * Resumption state for ServiceDeskServiceViewModel.onStart; invokeSuspend keeps the resumed value
 * and re-enters onStart with this object.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskServiceViewModel;

public final class ServiceDeskServiceLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ServiceDeskServiceViewModel viewModel;

    public ServiceDeskServiceLoadContinuation(ServiceDeskServiceViewModel serviceDeskServiceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskServiceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets onStart see a resume of this object and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onStart(this);
    }
}
