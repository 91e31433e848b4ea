/*
 * Continuation record for BaseViewModel.runLoading. Resuming stores the incoming value in result
 * and sets label's sign bit. It then calls runLoading again with three null arguments and this
 * object, returning what runLoading returns.
 */
package app.sheets;

import kotlinx.coroutines.flow.MutableStateFlow;

import coroutines.ContinuationImpl;

import viewmodels.base.BaseViewModel;

public final class BaseViewModelContinuation extends ContinuationImpl {
    public int label;
    public MutableStateFlow stateFlow;
    public Object result;
    public final BaseViewModel viewModel;

    public BaseViewModelContinuation(BaseViewModel baseViewModel,
                                     ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.runLoading(null, null, null, this);
    }
}
