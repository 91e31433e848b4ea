/*
 * A suspend lambda over one FormViewModel that sets a single flag to true and finishes without
 * suspending: kind 0 sets canSubmit, any other kind sets isBusy. invoke builds a fresh copy
 * through create with the same model and kind and runs it at once. The first argument, cast to
 * ErrorResult, is never stored, so it does not affect which flag is set.
 */
package app.forms;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import analysis.ErrorResult;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.reflect.calls.SupportUtils;

import viewmodels.forms.FormViewModel;

public final class FormFlagInvoker extends SuspendLambda implements Function2 {
    /**
     * Chooses the branch in create, invoke and invokeSuspend; 0 means canSubmit and every other
     * value means isBusy, so kind 1 and kind 5 both set isBusy.
     */
    public final int kind;
    public final FormViewModel model;

    public FormFlagInvoker(FormViewModel formViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.model = formViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call yields a new instance, so no state carries over between invocations.
        switch (this.kind) {
            case 0:
                return new FormFlagInvoker(this.model, continuation, 0);
            default:
                return new FormFlagInvoker(this.model, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((FormFlagInvoker) create((ErrorResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FormFlagInvoker) create((ErrorResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        FormViewModel formViewModel = this.model;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                SupportUtils.throwIfFailure(obj);
                formViewModel.canSubmit.setValue(Boolean.TRUE);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                SupportUtils.throwIfFailure(obj);
                formViewModel.isBusy.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
