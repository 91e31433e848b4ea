/*
 * Decides whether cached errors should be sent now, from four inputs: an idle-finished flag, the
 * cached error count, the SDK config and the current connection type. invoke copies the inputs
 * into a fresh instance. invokeSuspend then computes the answer at once, logs it and returns it
 * without suspending.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import ru.telvolin.analytics.sdk2.logger.Logger;

import kotlin.jvm.functions.Function5;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.controller.ErrorEmitterImpl$isTimeToSendFlow$2", f = "ErrorEmitterImpl.kt", l = {}, m = "invokeSuspend")
public final class IsTimeToSendFlowLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public boolean Z$0;
    public int I$0;
    public SdkConfig config;
    public ConnectionType networkState;
    public final ErrorEmitter this_;

    public IsTimeToSendFlowLambda(ErrorEmitter errorEmitter, Continuation continuation) {
        super(5, continuation);
        this.this_ = errorEmitter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        boolean bool = (Boolean) obj;
        int num = ((Number) obj2).intValue();
        SdkConfig config = (SdkConfig) obj3;
        ConnectionType connectionType = (ConnectionType) obj4;
        // A new instance per call keeps the inputs of separate invocations apart. obj5 is the
        // caller's continuation.
        IsTimeToSendFlowLambda c = new IsTimeToSendFlowLambda(this_, (Continuation) obj5);
        c.Z$0 = bool;
        c.I$0 = num;
        c.config = config;
        c.networkState = connectionType;
        return c.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons result = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isIdleFinished = this.Z$0;
        int count = this.I$0;
        SdkConfig configuration2 = this.config;
        ConnectionType connectionType = this.networkState;
        // The network counts as usable only when config allows traffic and the connection is not
        // SecondMode. Every other ConnectionType passes this check.
        boolean isNetworkOk = configuration2.isNetworkTrafficEnabled() && (!(connectionType instanceof ConnectionType.SecondMode));
        int minErrorsInCache = configuration2.getMinErrorsInCache();
        // Example: minErrorsInCache 10 and count 12 give true. Count 3 with isIdleFinished true
        // gives true, and with it false gives false. Count 0 always gives false, and nothing is
        // sent while isNetworkOk is false.
        boolean result_b = isNetworkOk && (count >= minErrorsInCache || (count > 0 && isIdleFinished));
        ErrorEmitter.tag(this_);
        Logger.v("MA_EMITTER_ERROR", "Is time to send Errors:" + result_b + ", isNetworkOk:" + isNetworkOk + ", count:" + count + ", minErrorsInCache:" + minErrorsInCache + ", isIdleFinished:" + isIdleFinished);
        return result_b;
    }
}
