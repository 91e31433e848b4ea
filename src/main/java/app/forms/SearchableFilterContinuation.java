/*
 * Holds the suspended state of selectById on a FormSearchableViewModel. Resuming stores the result
 * and re-invokes selectById with this continuation.
 */
package app.forms;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.forms.FormSearchableViewModel;

public final class SearchableFilterContinuation extends ContinuationImpl {
    /**
     * Declared but not read here. It holds whatever item the suspending method stores before it
     * suspends.
     */
    public Identifiable item;
    public Object result;
    public int label;
    public final FormSearchableViewModel viewModel;

    public SearchableFilterContinuation(FormSearchableViewModel formSearchableViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = formSearchableViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label signals re-entry, and the null identifier is passed because the state
        // lives in this object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.selectById(null, this);
    }
}
