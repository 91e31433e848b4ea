/*
 * Resumption state for ContentNewsViewModel.fetchAll; invokeSuspend records the resumed value and
 * hands control back to fetchAll with itself.
 */
package app.content.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.content.ContentNewsViewModel;

public final class NewsLoadContinuation extends ContinuationImpl {
    public Object result;

    public final ContentNewsViewModel viewModel;
    public int label;

    public NewsLoadContinuation(ContentNewsViewModel contentNewsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = contentNewsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set first, because fetchAll is entered again and must see this call as a
        // resume.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchAll(null, this);
    }
}
