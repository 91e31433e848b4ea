/*
 * Resumption state for ServiceDeskServiceViewModel.reload; invokeSuspend records the resumed value
 * and re-enters reload with this object.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskServiceViewModel;

public final class ServiceDeskServiceContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ServiceDeskServiceViewModel viewModel;

    public ServiceDeskServiceContinuation(ServiceDeskServiceViewModel serviceDeskServiceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskServiceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so reload continues from the stored label and does not
        // begin a new reload.
        this.label |= Integer.MIN_VALUE;
        int i = ServiceDeskServiceViewModel.DEFAULT_INDEX;
        return this.viewModel.reload(this);
    }
}
