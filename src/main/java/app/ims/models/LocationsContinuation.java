/*
 * Resume frame for ImsLocationsViewModel.fetchPage. It stores the resumed result and calls
 * fetchPage again with null, null and itself as the continuation.
 */
package app.ims.models;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.ims.ImsLocationsViewModel;

public final class LocationsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImsLocationsViewModel viewModel;

    public LocationsContinuation(ImsLocationsViewModel imsLocationsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = imsLocationsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as resumed, so fetchPage continues from
        // it and does not start over.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
