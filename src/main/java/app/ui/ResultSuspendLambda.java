/*
 * A two-argument suspend lambda that ignores its ErrorResult and completes a shared
 * CompletableDeferred with a fixed value picked by variant: 0 gives ResponseStatus.Positive, 1
 * gives ResponseStatus.Error, and 2 and 3 both give Boolean.FALSE. invoke builds a fresh instance
 * through create and runs its body at once, so the completion happens inside invoke without
 * suspending. A CompletableDeferred keeps only its first completion, so a later call with an
 * already completed deferred changes nothing.
 */
package app.ui;

import analysis.ErrorResult;
import app.data.response.ResponseStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.ResultKt;

public final class ResultSuspendLambda extends SuspendLambda implements Function2 {
    // Selects the value the deferred is completed with
    public final int variant;
    public final CompletableDeferred $deferred;

    public ResultSuspendLambda(CompletableDeferred completableDeferred, Continuation continuation, int variant) {
        // Arity two matches invoke(p1, p2).
        super(2, continuation);
        this.variant = variant;
        this.$deferred = completableDeferred;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.variant) {
            case 0:
                return new ResultSuspendLambda(this.$deferred, completion, 0);
            case 1:
                return new ResultSuspendLambda(this.$deferred, completion, 1);
            case 2:
                return new ResultSuspendLambda(this.$deferred, completion, 2);
            default:
                return new ResultSuspendLambda(this.$deferred, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        ErrorResult errorResult = (ErrorResult) p1;
        Continuation continuation = (Continuation) p2;
        switch (variant) {
            case 0:
                {
                    ResultSuspendLambda lambda = (ResultSuspendLambda) create(errorResult, continuation);
                    Unit unit = Unit.INSTANCE;
                    // What invokeSuspend returns is dropped and Unit is returned, since every
                    // branch of the body returns Unit without suspending.
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ResultSuspendLambda lambda = (ResultSuspendLambda) create(errorResult, continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    ResultSuspendLambda lambda = (ResultSuspendLambda) create(errorResult, continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ResultSuspendLambda lambda = (ResultSuspendLambda) create(errorResult, continuation);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CompletableDeferred deferred = this.$deferred;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // throwOnFailure rethrows when $result carries a failure, so the deferred is
                    // completed only on a successful resume.
                    ResultKt.throwOnFailure($result);
                    deferred.complete(ResponseStatus.Positive);
                    return unit;
                }
            case 1:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure($result);
                    deferred.complete(ResponseStatus.Error);
                    return unit;
                }
            case 2:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure($result);
                    // Variants 2 and 3 complete with the same value.
                    deferred.complete(Boolean.FALSE);
                    return unit;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure($result);
                    deferred.complete(Boolean.FALSE);
                    return unit;
                }
        }
    }
}
