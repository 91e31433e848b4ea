/*
 * Resumption state for the static ServiceDeskSectionViewModel.loadSubcategories, which takes the
 * view model as its first argument; invokeSuspend records the value and re-enters it with this
 * object.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.MutableStateFlow;

import viewmodels.servicedesk.ServiceDeskSectionViewModel;

public final class ServiceDeskSectionFlowContinuation extends ContinuationImpl {

    /**
     * A state flow slot kept across a suspension; this class never sets it or reads it.
     */
    public MutableStateFlow flow;
    public Object result;
    public int label;

    public final ServiceDeskSectionViewModel viewModel;

    public ServiceDeskSectionFlowContinuation(ServiceDeskSectionViewModel serviceDeskSectionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskSectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadSubcategories that this is a resume of the saved object and not a
        // fresh load.
        this.label |= Integer.MIN_VALUE;
        return ServiceDeskSectionViewModel.loadSubcategories(this.viewModel, null, null, this);
    }
}
