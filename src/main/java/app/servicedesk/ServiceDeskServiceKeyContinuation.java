/*
 * Saved state for the static ServiceDeskServiceViewModel.search, which takes the view model as its
 * first argument; on resume it stores the value and calls search again with itself.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskServiceViewModel;

public final class ServiceDeskServiceKeyContinuation extends ContinuationImpl {
    /**
     * A string slot kept across a suspension; this class never sets it or reads it.
     */
    public String key;
    public Object result;
    public int label;

    public final ServiceDeskServiceViewModel viewModel;

    public ServiceDeskServiceKeyContinuation(ServiceDeskServiceViewModel serviceDeskServiceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskServiceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call to search as a resume.
        this.label |= Integer.MIN_VALUE;
        return ServiceDeskServiceViewModel.search(this.viewModel, null, this);
    }
}
