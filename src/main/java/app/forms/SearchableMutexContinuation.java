/*
 * Continuation for reloadData on a FormSearchableViewModel. It records the resumed result and
 * re-enters reloadData with itself.
 */
package app.forms;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

import viewmodels.forms.FormSearchableViewModel;

public final class SearchableMutexContinuation extends ContinuationImpl {
    /**
     * mutex and count are not touched in this class. The suspending method sets them so that a
     * lock and a counter survive a suspension.
     */
    public Mutex mutex;
    public Object result;
    public int count;
    public int label;
    public final FormSearchableViewModel viewModel;

    public SearchableMutexContinuation(FormSearchableViewModel formSearchableViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = formSearchableViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so reloadData can tell a re-entry from a first call.
        this.label |= Integer.MIN_VALUE;
        int i = FormSearchableViewModel.VERSION2;
        return this.viewModel.reloadData(this);
    }
}
