/*
 * Holds the suspended state of FormSearchableViewModel.tryRefresh. Resuming saves the result and
 * calls tryRefresh again with this continuation.
 */
package app.forms;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

import viewmodels.forms.FormSearchableViewModel;

public final class SearchableLockContinuation extends ContinuationImpl {
    /**
     * mutex and count are only declared here. The suspending method sets them to keep a lock and a
     * counter across a suspension.
     */
    public Mutex mutex;
    public Object result;
    public int count;
    public int label;
    public final FormSearchableViewModel viewModel;

    public SearchableLockContinuation(FormSearchableViewModel formSearchableViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = formSearchableViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the high bit lets tryRefresh detect that it is being resumed rather than called
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return FormSearchableViewModel.tryRefresh(this.viewModel, this);
    }
}
