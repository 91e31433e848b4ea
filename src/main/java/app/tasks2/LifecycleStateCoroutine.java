/*
 * Runs a one-step coroutine that, once the navigation entry's lifecycle is CREATED, STARTED or
 * RESUMED, tells the view model it has appeared and sets the activity's light-bar appearance to
 * the inverse of isEnabled. Each invoke builds a fresh copy through create and runs its body
 * straight through, so it never suspends; for INITIALIZED or DESTROYED it does nothing.
 */
package app.tasks2;

import androidx.lifecycle.Lifecycle;

import app.compose.ext.ComposeExtensionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavBackStackEntry;

import viewmodels.base.BaseViewModel;

public final class LifecycleStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavBackStackEntry scope;
    public final BaseViewModel viewModel;
    public final BaseActivity callback;
    public final boolean isEnabled;

    public LifecycleStateCoroutine(
            NavBackStackEntry scope,
            BaseViewModel viewModel,
            BaseActivity callback,
            boolean isEnabled,
            Continuation continuation
    ) {
        // Arity 2 matches invoke's scope and continuation parameters.
        super(2, continuation);
        this.scope = scope;
        this.viewModel = viewModel;
        this.callback = callback;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LifecycleStateCoroutine(
                this.scope,
                this.viewModel,
                this.callback,
                this.isEnabled,
                continuation
        );
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LifecycleStateCoroutine coroutine = (LifecycleStateCoroutine) create(
                (CoroutineScope) coroutineScope,
                (Continuation) continuation
        );
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's own return value is dropped; invoke returns Unit whatever the body does.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resumption is rethrown here, before any work.
        ResultKt.throwOnFailure(result);
        Lifecycle.State currentState = this.scope.getLifecycle().getCurrentState();
        switch (currentState) {
            case STARTED:
            case RESUMED:
            case CREATED: {
                this.viewModel.onAppear();
                // isEnabled true passes false to setAppearanceLightBars, and isEnabled false
                // passes true.
                boolean notEnabled = !this.isEnabled;
                ComposeExtensionsKt.setAppearanceLightBars(this.callback, notEnabled);
            }
            case INITIALIZED:
            case DESTROYED:
        }
        return Unit.INSTANCE;
    }
}
