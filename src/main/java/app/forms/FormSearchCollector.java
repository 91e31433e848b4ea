/*
 * Collects EntityInput values and, for each, hands CommonUtils.dispatchSuspend a coroutine built
 * from the input, the stored NavigationRoute and the view model. kind, fixed by which constructor
 * ran, picks the coroutine: kind 0 a ViewModelActionLambda, kind 1 a ViewModelEffectCoroutine.
 */
package app.forms;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;

import analysis.NavigationRoute;

import app.coroutine.ViewModelActionLambda;
import app.easteregg.ViewModelEffectCoroutine;
import app.helpers.CommonUtils;

import events.EntityInput;

import viewmodels.forms.FormSearchableViewModel;

public final class FormSearchCollector implements FlowCollector {
    public final int kind;
    public final NavigationRoute searchParams;
    public final FormSearchableViewModel model;

    /**
     * Route-first argument order gives kind 0; the other constructor takes the same two values
     * reversed and gives kind 1.
     */
    public FormSearchCollector(NavigationRoute navigationRoute, FormSearchableViewModel formSearchableViewModel) {
        this.kind = 0;
        this.searchParams = navigationRoute;
        this.model = formSearchableViewModel;
    }

    public FormSearchCollector(FormSearchableViewModel formSearchableViewModel, NavigationRoute navigationRoute) {
        this.kind = 1;
        this.model = formSearchableViewModel;
        this.searchParams = navigationRoute;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                EntityInput entityInput = (EntityInput) obj;
                // Throws if the collecting coroutine's job is no longer active, so no work is
                // dispatched after cancellation.
                JobKt.ensureActive(continuation.getContext());
                Object obj2 = CommonUtils.dispatchSuspend(null, new ViewModelActionLambda(entityInput, null, this.searchParams, this.model, 26), continuation);
                // Any result other than the suspension marker is replaced by Unit, the value emit
                // is expected to return.
                if (obj2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    obj2 = Unit.INSTANCE;
                }
                return obj2;
            default:
                EntityInput entityInput2 = (EntityInput) obj;
                JobKt.ensureActive(continuation.getContext());
                Object obj3 = CommonUtils.dispatchSuspend(null, new ViewModelEffectCoroutine(entityInput2, null, this.model, this.searchParams), continuation);
                if (obj3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    obj3 = Unit.INSTANCE;
                }
                return obj3;
        }
    }
}
