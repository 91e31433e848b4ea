/*
 * Suspend lambda with no input. Its five variants, chosen by $r8$classId, all do the same thing:
 * finish at once with Unit. invoke copies the job onto the caller's continuation and runs its body
 * a single time without suspending.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DelayJob extends SuspendLambda implements Function1<Object, Object> {
    public final int $r8$classId;

    /**
     * The arity counts the continuation; create always passes 1, matching Function1.
     */
    public DelayJob(int arity, int i, Continuation continuation) {
        super(arity, continuation);
        this.$r8$classId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                return new DelayJob(1, 0, continuation);
            case 1:
                return new DelayJob(1, 1, continuation);
            case 2:
                return new DelayJob(1, 2, continuation);
            case 3:
                return new DelayJob(1, 3, continuation);
            default:
                return new DelayJob(1, 4, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // The only argument is the continuation itself; any other type throws ClassCastException.
        Continuation continuation = (Continuation) obj;
        switch (this.$r8$classId) {
            case 0:
                {
                    // The fresh copy's body runs directly with Unit as its resume value. It cannot
                    // suspend, so Unit is returned straight away.
                    DelayJob job = (DelayJob) create(continuation);
                    job.invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    DelayJob job = (DelayJob) create(continuation);
                    job.invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    DelayJob job = (DelayJob) create(continuation);
                    job.invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    DelayJob job = (DelayJob) create(continuation);
                    job.invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    DelayJob job = (DelayJob) create(continuation);
                    job.invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Every case shares one body. A variant that should behave differently needs its own
        // branch here, in create and in invoke.
        switch (this.$r8$classId) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Only rethrows a failure carried in the resume value. With Unit as input it
                    // does nothing, and the job completes.
                    ResultKt.throwOnFailure(obj);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    return Unit.INSTANCE;
                }
        }
    }
}
