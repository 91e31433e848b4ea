/*
 * Resumption state for ServiceDeskApplicationsViewModel.fetchAll; invokeSuspend keeps the resumed
 * value and re-enters fetchAll with this object.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskApplicationsViewModel;

public final class ApplicationsContinuation extends ContinuationImpl {

    public Object result;

    public final ServiceDeskApplicationsViewModel viewModel;
    public int label;

    public ApplicationsContinuation(ServiceDeskApplicationsViewModel serviceDeskApplicationsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskApplicationsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so fetchAll continues from label and does not start over.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchAll(null, this);
    }
}
