/*
 * Resumption state for the static ServiceDeskViewModel.searchServices, which receives the view
 * model as its first argument; invokeSuspend records the value and re-enters that method with this
 * object.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.MutableStateFlow;

import viewmodels.servicedesk.ServiceDeskViewModel;

public final class ServiceDeskFlowContinuation extends ContinuationImpl {

    /**
     * A state flow slot kept across a suspension; this class never sets it or reads it.
     */
    public MutableStateFlow flow;
    public Object result;
    public int label;

    public final ServiceDeskViewModel viewModel;

    public ServiceDeskFlowContinuation(ServiceDeskViewModel serviceDeskViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells searchServices that this is a resume of the saved object.
        this.label |= Integer.MIN_VALUE;
        return ServiceDeskViewModel.searchServices(this.viewModel, null, null, this);
    }
}
