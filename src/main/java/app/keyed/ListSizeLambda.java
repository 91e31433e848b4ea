/*
 * Implements a three-argument suspend function over a list and a ViewState, whose result depends
 * on kind. invoke copies its arguments into a fresh instance with the same kind and runs
 * invokeSuspend at once, which rethrows a failed incoming result and then computes a value without
 * suspending. Kind 0 yields whether the list is non-empty and the state is not retryable; any
 * other kind yields the list size, or null when the list is empty and the state is a FailedState.
 */
package app.keyed;

import app.reflect.calls.SupportUtils;
import app.sheets.FailedState;
import app.sheets.ViewState;

import core.Unit;

import coroutines.SuspendLambda;

import functions.ComposableFunction3;

import intrinsics.CoroutineSingletons;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;

// Combines a list with its view state; kind selects which result is computed.
public final class ListSizeLambda extends SuspendLambda implements ComposableFunction3 {
    public List items;
    public ViewState state;
    public final int kind;

    public ListSizeLambda(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int variant = kind;
        List list = (List) o;
        ViewState viewState = (ViewState) o1;
        Continuation continuation = (Continuation) o2;
        switch (variant) {
            case 0:
                {
                    // A new instance per call keeps items and state separate between calls; arity
                    // 3 matches the three invoke arguments.
                    ListSizeLambda lambda = new ListSizeLambda(3, 0, continuation);
                    lambda.items = list;
                    lambda.state = viewState;
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    ListSizeLambda lambda = new ListSizeLambda(3, 1, continuation);
                    lambda.items = list;
                    lambda.state = viewState;
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        switch (kind) {
            case 0:
                {
                    Collection collection = items;
                    ViewState viewState = state;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SupportUtils.throwIfFailure(o);
                    // Example: two items with a non-retryable state give true; an empty list gives
                    // false whatever the state.
                    return !collection.isEmpty() && !viewState.isRetryable();
                }
            default:
                {
                    List list = items;
                    ViewState viewState = state;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SupportUtils.throwIfFailure(o);
                    int size = list.size();
                    Integer integer = new Integer(size);
                    // Example: an empty list with a FailedState gives null, while an empty list in
                    // any other state gives 0 and three items give 3.
                    return list.isEmpty() && viewState instanceof FailedState ? null : integer;
                }
        }
    }
}
