/*
 * Resume frame for the static ImsEntityCardViewModel.loadEntity. It stores the resumed result and
 * calls loadEntity again with this frame as the continuation.
 */
package app.ims.models;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

import viewmodels.ims.ImsEntityCardViewModel;

public final class EntityCardFlowContinuation extends ContinuationImpl {
    public int label;
    /**
     * Holds a MutableStateFlow on the frame so the value outlives a suspension of loadEntity.
     */
    public MutableStateFlow L$0;
    public Object result;
    public final ImsEntityCardViewModel viewModel;

    public EntityCardFlowContinuation(ImsEntityCardViewModel imsEntityCardViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = imsEntityCardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags the frame as resumed, which lets loadEntity tell it
        // apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return ImsEntityCardViewModel.loadEntity(this.viewModel, null, false, this);
    }
}
