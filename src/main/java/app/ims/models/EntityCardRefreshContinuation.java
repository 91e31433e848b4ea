/*
 * Resume frame for ImsEntityCardViewModel.onCreate. It stores the resumed result and calls
 * onCreate again, passing itself as the continuation.
 */
package app.ims.models;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.ims.ImsEntityCardViewModel;

public final class EntityCardRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImsEntityCardViewModel viewModel;

    public EntityCardRefreshContinuation(ImsEntityCardViewModel imsEntityCardViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = imsEntityCardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so onCreate reuses this frame and does not
        // treat the call as new.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onCreate(this);
    }
}
