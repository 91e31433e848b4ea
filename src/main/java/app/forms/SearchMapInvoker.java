/*
 * A four-argument suspend lambda that reads one field of the TabState stored for the model's
 * current group key in a map, without suspending. invoke copies itself with the same kind, keeps
 * only the map, and runs the copy; the two numeric arguments are unboxed and dropped. Kind 0
 * returns canLoadMore, 1 entitiesGeneralCount, 2 refreshSource and 3 entitiesTitle; when the map
 * has no entry for the key, kind 0 yields true and the others null.
 */
package app.forms;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function4;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.reflect.calls.SupportUtils;

import viewmodels.forms.FormSearchableViewModel;

public final class SearchMapInvoker extends SuspendLambda implements Function4 {
    /**
     * Selects the field to return. Any value other than 0, 1 or 2 reaches the default branches of
     * both invoke and invokeSuspend, so kind 7, for example, behaves as kind 3 and returns
     * entitiesTitle.
     */
    public final int kind;
    /**
     * Assigned by invoke on the fresh copy; its keys are group keys and its values TabState
     * objects.
     */
    public Map map;
    public final FormSearchableViewModel model;

    public SearchMapInvoker(FormSearchableViewModel formSearchableViewModel, Continuation continuation, int i) {
        super(4, continuation);
        this.kind = i;
        this.model = formSearchableViewModel;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                ((Number) obj2).intValue();
                ((Number) obj3).intValue();
                // Both numeric arguments must be non-null Numbers or the unboxing fails, yet their
                // values never reach the new instance, so the result depends only on the map and
                // the current group key.
                SearchMapInvoker searchMapInvoker = new SearchMapInvoker(this.model, (Continuation) obj4, 0);
                searchMapInvoker.map = map;
                return searchMapInvoker.invokeSuspend(Unit.INSTANCE);
            case 1:
                Map map2 = (Map) obj;
                ((Number) obj2).intValue();
                ((Number) obj3).intValue();
                SearchMapInvoker searchMapInvoker2 = new SearchMapInvoker(this.model, (Continuation) obj4, 1);
                searchMapInvoker2.map = map2;
                return searchMapInvoker2.invokeSuspend(Unit.INSTANCE);
            case 2:
                Map map3 = (Map) obj;
                ((Number) obj2).intValue();
                ((Number) obj3).intValue();
                SearchMapInvoker searchMapInvoker3 = new SearchMapInvoker(this.model, (Continuation) obj4, 2);
                searchMapInvoker3.map = map3;
                return searchMapInvoker3.invokeSuspend(Unit.INSTANCE);
            default:
                Map map4 = (Map) obj;
                ((Number) obj2).intValue();
                ((Number) obj3).intValue();
                SearchMapInvoker searchMapInvoker4 = new SearchMapInvoker(this.model, (Continuation) obj4, 3);
                searchMapInvoker4.map = map4;
                return searchMapInvoker4.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object valueOf = null;
        FormSearchableViewModel formSearchableViewModel = this.model;
        Map map = this.map;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                SupportUtils.throwIfFailure(obj);
                // The key is read from the model on each call, so the same map gives a different
                // answer once the current group changes.
                TabState tabState = (TabState) map.get(formSearchableViewModel.getCurrentGroupKey());
                // A missing tab counts as able to load more: an empty map returns true here,
                // whereas kinds 1 to 3 return null.
                valueOf = tabState != null ? tabState.canLoadMore : true;
                break;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                SupportUtils.throwIfFailure(obj);
                TabState tabState2 = (TabState) map.get(formSearchableViewModel.getCurrentGroupKey());
                valueOf = tabState2 != null ? tabState2.entitiesGeneralCount : (Integer) null;
                break;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                SupportUtils.throwIfFailure(obj);
                TabState tabState3 = (TabState) map.get(formSearchableViewModel.getCurrentGroupKey());
                valueOf = tabState3 != null ? tabState3.refreshSource : null;
                break;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                SupportUtils.throwIfFailure(obj);
                TabState tabState4 = (TabState) map.get(formSearchableViewModel.getCurrentGroupKey());
                valueOf = tabState4 != null ? tabState4.entitiesTitle : null;
                break;
        }
        return valueOf;
    }
}
