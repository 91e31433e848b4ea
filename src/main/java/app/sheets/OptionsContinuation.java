/*
 * Continuation record for the static BottomSheetGenericOptionsViewModel.loadOptions. On resumption
 * it saves the incoming value in result, sets label's sign bit, and calls loadOptions again with
 * the view model, three nulls and itself. Only viewModel is set at construction. The other fields
 * start at Java defaults, so the references are null and index and label are zero.
 */
package app.sheets;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import coroutines.ContinuationImpl;

import app.forms.ListQuery;

import unnamed.ServiceLocator;

import viewmodels.base.BottomSheetGenericOptionsViewModel;

public final class OptionsContinuation extends ContinuationImpl {
    public List items;
    public MutableStateFlow stateFlow;
    public Object pending;
    public int index;
    public Object result;
    public int label;
    public ServiceLocator locator;
    public String key;
    public ListQuery query;
    public final BottomSheetGenericOptionsViewModel viewModel;

    public OptionsContinuation(BottomSheetGenericOptionsViewModel bottomSheetGenericOptionsViewModel,
                               ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = bottomSheetGenericOptionsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BottomSheetGenericOptionsViewModel.loadOptions(this.viewModel, null, null, null, this);
    }
}
