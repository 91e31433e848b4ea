/*
 * Toggles one boolean StateFlow on a DeveloperViewModel as a Kotlin suspend lambda that takes a
 * ServiceLocator. It negates the flow's current value, writes the new value to secure storage and
 * to a field of the AppViewModel reached through getEnvironment, then stores it back in the flow.
 * invoke builds a fresh instance through create, which sets receiver, and runs invokeSuspend at
 * once. That body never suspends and returns Unit.
 */
package app.developer;

import kotlin.ResultKt;

import app.ui.AppViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import messaging.network.Dispatcher;

import unnamed.ServiceLocator;

import viewmodels.developer.DeveloperViewModel;

/* Variant 0 flips demo mode, variant 1 flips developer mode; both persist the new flag. */
public final class DeveloperModeToggle extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Picks the branch in create, invoke and invokeSuspend; create copies 0 as 0 and any other
     * value as 1.
     */
    public final int variant;
    /**
     * Set by create from the first argument and cast to ServiceLocator in invokeSuspend, so
     * invokeSuspend needs create to have run first.
     */
    public Object receiver;
    public final DeveloperViewModel viewModel;

    public DeveloperModeToggle(DeveloperViewModel model, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.variant) {
            case 0: {
                DeveloperModeToggle copy = new DeveloperModeToggle(this.viewModel, completion, 0);
                copy.receiver = value;
                return copy;
            }
            default: {
                DeveloperModeToggle copy = new DeveloperModeToggle(this.viewModel, completion, 1);
                copy.receiver = value;
                return copy;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int classId = this.variant;
        ServiceLocator services = (ServiceLocator) value;
        Continuation continuation = (Continuation) completion;
        switch (classId) {
            case 0: {
                DeveloperModeToggle copy = (DeveloperModeToggle) create(services, continuation);
                Unit unit = Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            }
            default: {
                DeveloperModeToggle copy = (DeveloperModeToggle) create(services, continuation);
                Unit unit = Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int classId = this.variant;
        Unit unit = Unit.INSTANCE;
        DeveloperViewModel model = this.viewModel;
        Object payload = this.receiver;
        switch (classId) {
            case 0: {
                ServiceLocator services = (ServiceLocator) payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the resume value is a failed Result; the Unit passed by invoke
                // goes through unchanged.
                ResultKt.throwOnFailure(result);
                MutableStateFlow debugMenuEnabled = model.debugMenuEnabled;
                Object prev;
                boolean enabled;
                // Compare-and-set loop: if the flow changes between getValue and compareAndSet,
                // the body repeats from the newer value, including the storage write. Example: a
                // flow of false gives enabled true, storage and demoMode get true, and the flow
                // becomes true.
                do {
                    Object current;
                    prev = current = debugMenuEnabled.getValue();
                    boolean booleanValue = (Boolean) current;
                    Dispatcher dispatcher = services.getEnvironment();
                    enabled = !booleanValue;
                    // getEnvironment must return an AppViewModel here, or this cast throws.
                    AppViewModel appViewModel = (AppViewModel) dispatcher;
                    appViewModel.app.getSecureStorage().putBoolean("demo-mode", enabled);
                    appViewModel.demoMode = enabled;
                } while (!debugMenuEnabled.compareAndSet(prev, Boolean.valueOf(enabled)));
                return unit;
            }
            default: {
                ServiceLocator services = (ServiceLocator) payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                MutableStateFlow analyticsEnabled = model.analyticsEnabled;
                Object prev;
                AppViewModel appViewModel;
                do {
                    Object current;
                    prev = current = analyticsEnabled.getValue();
                    boolean booleanValue = (Boolean) current;
                    Dispatcher dispatcher = services.getEnvironment();
                    boolean enabled = !booleanValue;
                    appViewModel = (AppViewModel) dispatcher;
                    ServiceLocator serviceLocator = appViewModel.app;
                    // Cleared on each pass, whichever way the flag turns.
                    serviceLocator.getMemoryCache().clearAll();
                    serviceLocator.getSecureStorage().putBoolean("developer-mode", enabled);
                    // The flow is later set from this field, which holds the negated value, so
                    // once the loop exits the flow and the developer-mode key are equal.
                    appViewModel.developerMode = enabled;
                    // Leaving developer mode also resets the environment and turns demo mode off.
                    if (booleanValue) {
                        // The steps run in this order: retry count, then the default environment
                        // from AppViewModel.Companion, then the demo-mode key and field, so both
                        // copies of that flag become false.
                        appViewModel.retryCount = 0;
                        appViewModel.setEnvironment(AppViewModel.Companion.getDefaultEnvironment());
                        serviceLocator.getSecureStorage().putBoolean("demo-mode", false);
                        appViewModel.demoMode = false;
                    }
                } while (!analyticsEnabled.compareAndSet(prev, Boolean.valueOf(appViewModel.developerMode)));
                return unit;
            }
        }
    }
}
