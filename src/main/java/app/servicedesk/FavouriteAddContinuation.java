/*
 * Resumption state for ServiceDeskFavouriteViewModel.onCreate; invokeSuspend records the resumed
 * value and re-enters onCreate with this object.
 */
package app.servicedesk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.servicedesk.ServiceDeskFavouriteViewModel;

public final class FavouriteAddContinuation extends ContinuationImpl {

    public Object result;

    public final ServiceDeskFavouriteViewModel viewModel;
    public int label;

    public FavouriteAddContinuation(ServiceDeskFavouriteViewModel serviceDeskFavouriteViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = serviceDeskFavouriteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets onCreate tell a resume of this object from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onCreate(this);
    }
}
