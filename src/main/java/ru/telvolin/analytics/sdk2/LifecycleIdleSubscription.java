package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import ru.telvolin.analytics.sdk2.logger.Logger;

/**
 * continuation for streams used in subscribeToLifecycle()
 */
@jj.e_2(c = "ru.telvolin.analytics.sdk2.emitter.controller.EmitterControllerImpl$subscribeToLifecycle$1", f = "EmitterControllerImpl.kt", l = {}, m = "invokeSuspend")
public final class LifecycleIdleSubscription extends jj.i_2 implements sj.n_2 {
    public boolean isIdle;
    public final EventEmitterController controller;

    public LifecycleIdleSubscription(EventEmitterController emitterControllerImpl, Continuation continuation) {
        super(2, continuation);
        this.controller = emitterControllerImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance is built for each emitted value. The value must be a Boolean, or the
        // cast throws.
        LifecycleIdleSubscription subscription = new LifecycleIdleSubscription(this.controller, continuation);
        subscription.isIdle = ((Boolean) value).booleanValue();
        return subscription;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ij.a_2 coroutineSingletons = ij.a_2.COROUTINE_SUSPENDED;
        ck.r3_2.p0(result);
        Logger.v("MA_EMITTER", "On updateIsIdleFinished:" + this.isIdle);
        // The idle timeout restarts whether isIdle is true or false; the flag only reaches the log
        // line above.
        EventEmitterController.restartIdleTimeoutJobFor(this.controller, "on lifecycle");
        return dj.c0_2.a;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean idle = (Boolean) value;
        LifecycleIdleSubscription subscription = new LifecycleIdleSubscription(this.controller, (Continuation) continuation);
        subscription.isIdle = idle.booleanValue();
        return subscription.invokeSuspend(dj.c0_2.a);
    }
}
