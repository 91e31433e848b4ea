/*
 * Continuation for FormSearchableViewModel.updateItem. It saves the resumed result and calls
 * updateItem again with itself, so that the method can pick up where it suspended.
 */
package app.forms;

import form.FormTabGroup;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.MutableStateFlow;

import viewmodels.forms.FormSearchableViewModel;

public final class SearchableLoadContinuation extends ContinuationImpl {
    /**
     * This class declares the maps, state, flow, item and index fields but never assigns or reads
     * them. Any values they hold are set by updateItem to keep its working data across a
     * suspension.
     */
    public LinkedHashMap resultMap;
    public FormTabGroup state;
    public Object value;
    public MutableStateFlow stateFlow;
    public LinkedHashMap pendingMap;
    public Identifiable item;
    public int index;
    public Object result;
    public int label;
    public final FormSearchableViewModel viewModel;

    public SearchableLoadContinuation(FormSearchableViewModel formSearchableViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = formSearchableViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells updateItem that this is a resumption. Null is passed for the item
        // because the needed data sits in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.updateItem(null, this);
    }
}
