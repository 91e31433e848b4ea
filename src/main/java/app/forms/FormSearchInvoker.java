/*
 * A suspend lambda taking a ServiceLocator that either loads or wipes the recent searches of one
 * FormSearchableViewModel. Kind 0 calls FormSearchableViewModel.loadRecentSearches with the model
 * and locator; any other kind empties groupItemsFlow, clears the secure-storage entry under the
 * model's recent key, and resets mutableState to initialState. invoke builds a fresh copy via
 * create, which stores the locator, then runs it without suspending.
 */
package app.forms;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.collections.EmptyList;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.ServiceLocator;

import app.reflect.calls.SupportUtils;

import viewmodels.forms.FormSearchableViewModel;

public final class FormSearchInvoker extends SuspendLambda implements Function2 {
    public final int kind;
    /**
     * Only create assigns it; invokeSuspend casts it to ServiceLocator, so an instance must come
     * from create, not the bare constructor, before it runs.
     */
    public Object locator;
    public final FormSearchableViewModel model;

    public FormSearchInvoker(FormSearchableViewModel formSearchableViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.model = formSearchableViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Each invocation gets its own copy carrying its own locator.
                FormSearchInvoker formSearchInvoker = new FormSearchInvoker(this.model, continuation, 0);
                formSearchInvoker.locator = obj;
                return formSearchInvoker;
            default:
                FormSearchInvoker formSearchInvoker2 = new FormSearchInvoker(this.model, continuation, 1);
                formSearchInvoker2.locator = obj;
                return formSearchInvoker2;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((FormSearchInvoker) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FormSearchInvoker) create((ServiceLocator) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        FormSearchableViewModel formSearchableViewModel = this.model;
        ServiceLocator serviceLocator = (ServiceLocator) this.locator;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                SupportUtils.throwIfFailure(obj);
                FormSearchableViewModel.loadRecentSearches(formSearchableViewModel, serviceLocator);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                SupportUtils.throwIfFailure(obj);
                // Clearing order: group items are emptied first, then the stored entry under
                // getRecentKey, and last mutableState is replaced by a freshly built initialState.
                formSearchableViewModel.groupItemsFlow.setValue(EmptyList.INSTANCE);
                serviceLocator.getSecureStorage().clear(formSearchableViewModel.getRecentKey());
                formSearchableViewModel.mutableState.setValue(formSearchableViewModel.initialState());
                return unit;
        }
    }
}
