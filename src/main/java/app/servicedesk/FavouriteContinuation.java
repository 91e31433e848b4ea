/*
 * Saved state for ServiceDeskFavouriteViewModel.onStart; resuming stores the delivered value and
 * calls onStart again with itself.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskFavouriteViewModel;

public final class FavouriteContinuation extends ContinuationImpl {

    public Object result;

    public final ServiceDeskFavouriteViewModel viewModel;
    public int label;

    public FavouriteContinuation(ServiceDeskFavouriteViewModel serviceDeskFavouriteViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskFavouriteViewModel;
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
