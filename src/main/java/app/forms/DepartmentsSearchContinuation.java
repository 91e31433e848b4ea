/*
 * Saves the state of DepartmentsSearchableViewModel.fetchPage across suspension: index, count and
 * page counters, a parent continuation of the same type, the resume result and the label.
 * Resumption re-enters fetchPage with itself.
 */
package app.forms;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.forms.DepartmentsSearchableViewModel;

public final class DepartmentsSearchContinuation extends ContinuationImpl {
    public int index;
    public DepartmentsSearchContinuation parent;
    public final DepartmentsSearchableViewModel model;
    public Object result;
    public int label;
    public int count;
    public int page;

    public DepartmentsSearchContinuation(DepartmentsSearchableViewModel departmentsSearchableViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.model = departmentsSearchableViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags reuse of this object on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.model.fetchPage(null, null, this);
    }
}
