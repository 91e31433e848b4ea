/*
 * Continuation record for BaseViewModel.executeWithState. Resuming saves the incoming value in
 * result and sets the sign bit of label. It then calls executeWithState again with three null
 * arguments and this object, passing its result back unchanged.
 */
package app.sheets;

import kotlin.coroutines.Continuation;

import coroutines.ContinuationImpl;

import viewmodels.base.BaseViewModel;

public final class StateViewModelContinuation extends ContinuationImpl {
    public int label;
    public ViewState state;
    public Object result;
    public final BaseViewModel viewModel;

    public StateViewModelContinuation(BaseViewModel baseViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.executeWithState(null, null, null, this);
    }
}
