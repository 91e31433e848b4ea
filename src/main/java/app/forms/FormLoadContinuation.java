/*
 * Saves the suspended state of the static FormViewModel.invokeSuspend for one model, including a
 * second FormViewModel slot, the resume result and the label, and re-enters that method with
 * itself when resumed.
 */
package app.forms;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.forms.FormViewModel;

public final class FormLoadContinuation extends ContinuationImpl {
    public final FormViewModel model;
    public FormViewModel viewModel;
    public Object result;
    public int label;

    public FormLoadContinuation(FormViewModel formViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.model = formViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption.
        this.label |= Integer.MIN_VALUE;
        return FormViewModel.invokeSuspend(this.model, this);
    }
}
