/*
 * Resume frame for ImsEntityCardViewModel.onStart. On resume it stores the result it was given and
 * calls onStart again, passing itself as the continuation.
 */
package app.ims.models;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.ims.ImsEntityCardViewModel;

public final class EntityCardContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImsEntityCardViewModel viewModel;

    public EntityCardContinuation(ImsEntityCardViewModel imsEntityCardViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = imsEntityCardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the frame as resumed rather than new, so onStart can
        // recognise and reuse it.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onStart(this);
    }
}
