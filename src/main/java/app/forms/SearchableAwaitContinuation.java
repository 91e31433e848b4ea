/*
 * Continuation for FormSearchableViewModel.updateVisibility. It records the resumed result and
 * calls that method again with itself so that it can continue.
 */
package app.forms;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.forms.FormSearchableViewModel;

public final class SearchableAwaitContinuation extends ContinuationImpl {
    public int label;
    /**
     * This class never reads model. Any value in it is set by the suspending method to keep across
     * a suspension.
     */
    public FormSearchableViewModel model;
    public Object result;
    public final FormSearchableViewModel viewModel;

    public SearchableAwaitContinuation(FormSearchableViewModel formSearchableViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = formSearchableViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption for updateVisibility.
        this.label |= Integer.MIN_VALUE;
        return FormSearchableViewModel.updateVisibility(this.viewModel, this);
    }
}
