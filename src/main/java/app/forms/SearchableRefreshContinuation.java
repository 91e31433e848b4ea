/*
 * Holds the suspended state of FormSearchableViewModel.applyFilters. Resuming stores the result
 * and calls applyFilters again, passing this continuation.
 */
package app.forms;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.forms.FormSearchableViewModel;

public final class SearchableRefreshContinuation extends ContinuationImpl {
    /**
     * Never read here. The suspending method can place a view model reference in it to keep across
     * a suspension.
     */
    public FormSearchableViewModel model;
    public Object result;
    public int label;
    public final FormSearchableViewModel viewModel;

    public SearchableRefreshContinuation(FormSearchableViewModel formSearchableViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = formSearchableViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label marks the re-entry, and null is passed as the filter argument because
        // the resumed state lives in this object.
        this.label |= Integer.MIN_VALUE;
        return FormSearchableViewModel.applyFilters(this.viewModel, null, this);
    }
}
