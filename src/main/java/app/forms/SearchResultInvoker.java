/*
 * A five-argument suspend lambda that returns the model's current items without suspending. invoke
 * checks the argument types, then runs a fresh copy; none of the arguments reach the result.
 */
package app.forms;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function5;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.reflect.calls.SupportUtils;
import app.sheets.ViewState;

import viewmodels.forms.FormSearchableViewModel;

public final class SearchResultInvoker extends SuspendLambda implements Function5 {
    public final FormSearchableViewModel model;

    public SearchResultInvoker(FormSearchableViewModel formSearchableViewModel, Continuation continuation) {
        super(5, continuation);
        this.model = formSearchableViewModel;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // The map, the two Numbers and the ViewState are cast and discarded; a wrong type or a
        // null number still throws here, before the items are read.
        Map map = (Map) obj;
        ((Number) obj2).intValue();
        ((Number) obj3).intValue();
        ViewState viewState = (ViewState) obj4;
        return new SearchResultInvoker(this.model, (Continuation) obj5).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SupportUtils.throwIfFailure(obj);
        return this.model.getCurrentItems();
    }
}
