/*
 * Resumption state for ContentStoriesViewModel.onDestroy; invokeSuspend keeps the resumed value
 * and re-enters onDestroy with itself as the continuation.
 */
package app.content.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.content.ContentStoriesViewModel;

public final class StoriesEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ContentStoriesViewModel viewModel;

    public StoriesEmitContinuation(ContentStoriesViewModel contentStoriesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = contentStoriesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets onDestroy tell a resume of this object from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onDestroy(this);
    }
}
