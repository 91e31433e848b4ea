/*
 * Holds the state of FormSearchableViewModel.updateGroupItems across suspensions: an index, the
 * current element, an Identifiable item, two LinkedHashMaps for groups and items, a FormTabGroup
 * and a MutableStateFlow, plus the resume result and label. Resumption re-enters updateGroupItems
 * with itself.
 */
package app.forms;

import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import form.FormTabGroup;

import viewmodels.forms.FormSearchableViewModel;

public final class SearchContinuation extends ContinuationImpl {
    public int index;
    public final FormSearchableViewModel model;
    public Object current;
    public Object result;
    public int label;
    public Identifiable item;
    public LinkedHashMap groupMap;
    public LinkedHashMap itemMap;
    public FormTabGroup tabGroup;
    public MutableStateFlow flow;

    public SearchContinuation(FormSearchableViewModel formSearchableViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.model = formSearchableViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.model.updateGroupItems(null, this);
    }
}
