/*
 * Saves the resume result and label of FormViewModel.submit and calls submit on the same model
 * with itself once the coroutine resumes.
 */
package app.forms;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.forms.FormViewModel;

public final class FormSaveContinuation extends ContinuationImpl {
    public final FormViewModel model;
    public Object result;
    public int label;

    public FormSaveContinuation(FormViewModel formViewModel, Continuation continuation) {
        super(continuation);
        this.model = formViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, submit reuses this object rather than wrapping the caller again.
        this.label |= Integer.MIN_VALUE;
        int i = FormViewModel.DEFAULT_COUNT;
        return this.model.submit(this);
    }
}
