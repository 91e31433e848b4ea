/*
 * Holds the suspended state of FormSearchableViewModel.syncRoute: an attempt counter, a
 * FormSearchableNavigation, a Mutex, the resume result and the label. When resumed it calls
 * syncRoute with the same model and itself.
 */
package app.forms;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.forms.FormSearchableViewModel;

public final class FormLoadSearchContinuation extends ContinuationImpl {
    public final FormSearchableViewModel model;
    public Object result;
    public int label;
    public int attempt;
    public FormSearchableNavigation navigation;
    public Mutex mutex;

    public FormLoadSearchContinuation(FormSearchableViewModel formSearchableViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.model = formSearchableViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells syncRoute to continue from the stored label.
        this.label |= Integer.MIN_VALUE;
        return FormSearchableViewModel.syncRoute(this.model, this);
    }
}
