/*
 * Saved state for ContentStoriesViewModel.fetchPage; resuming stores the delivered value and calls
 * fetchPage again with this same object.
 */
package app.content.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.content.ContentStoriesViewModel;

public final class StoriesContinuation extends ContinuationImpl {

    public Object result;

    public final ContentStoriesViewModel viewModel;
    public int label;

    public StoriesContinuation(ContentStoriesViewModel contentStoriesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = contentStoriesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume, so fetchPage goes on from the saved label and does
        // not start over.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
