/*
 * Resumption state for ServiceDeskFavouriteViewModel.onDestroy; invokeSuspend keeps the resumed
 * value and re-enters onDestroy with this object.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskFavouriteViewModel;

public final class FavouriteRemoveContinuation extends ContinuationImpl {

    public Object result;

    public final ServiceDeskFavouriteViewModel viewModel;
    public int label;

    public FavouriteRemoveContinuation(ServiceDeskFavouriteViewModel serviceDeskFavouriteViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskFavouriteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets onDestroy see a resume of this object and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onDestroy(this);
    }
}
