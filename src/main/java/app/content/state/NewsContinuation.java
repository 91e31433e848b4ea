/*
 * Saved state for ContentNewsViewModel.fetchPage; when resumed it stores the delivered value and
 * calls fetchPage again with itself as the continuation.
 */
package app.content.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.content.ContentNewsViewModel;

public final class NewsContinuation extends ContinuationImpl {

    public Object result;

    public final ContentNewsViewModel viewModel;
    public int label;

    public NewsContinuation(ContentNewsViewModel contentNewsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = contentNewsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells fetchPage that it is being resumed with this saved object, not called
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
