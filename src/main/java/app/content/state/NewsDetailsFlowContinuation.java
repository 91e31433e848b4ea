/*
 * Saved state for ContentNewsDetailsViewModel.fetchPage; on resume it records the delivered value
 * and re-enters fetchPage with itself as the continuation.
 */
package app.content.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.MutableStateFlow;

import viewmodels.content.ContentNewsDetailsViewModel;

public final class NewsDetailsFlowContinuation extends ContinuationImpl {

    /**
     * A public slot for a state flow kept across a suspension; nothing in this class sets it or
     * reads it.
     */
    public MutableStateFlow flow;

    public final ContentNewsDetailsViewModel viewModel;
    public int label;
    public Object result;

    public NewsDetailsFlowContinuation(ContentNewsDetailsViewModel contentNewsDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = contentNewsDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resume through the sign bit before fetchPage runs again.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
