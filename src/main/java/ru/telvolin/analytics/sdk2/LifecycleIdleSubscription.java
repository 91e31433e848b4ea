/*
 * A suspend block taking a Boolean idle state: each run logs the value and restarts the
 * controller's idle-timeout job, tagged "on lifecycle". Both create and invoke build a new
 * instance bound to the same EventEmitterController and copy the Boolean into isIdle, so the value
 * only feeds the log line.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import ru.telvolin.analytics.sdk2.logger.Logger;

/**
 * continuation for streams used in subscribeToLifecycle()
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.controller.EmitterControllerImpl$subscribeToLifecycle$1", f = "EmitterControllerImpl.kt", l = {}, m = "invokeSuspend")
public final class LifecycleIdleSubscription extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Set from the incoming value before invokeSuspend runs; read only for logging.
    public boolean isIdle;
    public final EventEmitterController controller;

    public LifecycleIdleSubscription(EventEmitterController emitterControllerImpl, Continuation continuation) {
        super(2, continuation);
        this.controller = emitterControllerImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LifecycleIdleSubscription subscription = new LifecycleIdleSubscription(this.controller, continuation);
        // The cast and unboxing throw if the value is null or not a Boolean.
        subscription.isIdle = ((Boolean) value).booleanValue();
        return subscription;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Logger.v("MA_EMITTER", "On updateIsIdleFinished:" + this.isIdle);
        // The restart happens whether isIdle is true or false.
        EventEmitterController.restartIdleTimeoutJobFor(this.controller, "on lifecycle");
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Same path as create followed by a run: a new instance, isIdle copied, then invokeSuspend
        // with Unit, which returns without suspending.
        Boolean idle = (Boolean) value;
        LifecycleIdleSubscription subscription = new LifecycleIdleSubscription(this.controller, (Continuation) continuation);
        subscription.isIdle = idle.booleanValue();
        return subscription.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
