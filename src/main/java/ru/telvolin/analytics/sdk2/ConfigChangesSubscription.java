/*
 * A two-argument suspend block that, each time it runs, sets the configChanged flag of the
 * EventEnricher it is bound to. Both create and invoke build a fresh instance bound to the same
 * enricher, so runs share nothing but that flag.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

/**
 * Marks the config as changed on every config update.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.enricher.PostCacheEnricherImpl$subscribeToConfigChanges$1", f = "PostCacheEnricherImpl.kt", l = {}, m = "invokeSuspend")
public final class ConfigChangesSubscription extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventEnricher enricher;

    public ConfigChangesSubscription(EventEnricher eventEnricherImpl, Continuation continuation) {
        super(2, continuation);
        this.enricher = eventEnricherImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The emitted value is dropped; only the enricher is carried into the new instance.
        return new ConfigChangesSubscription(this.enricher, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the flag is touched, so a failure leaves
        // configChanged as it was.
        kotlin.ResultKt.throwOnFailure(result);
        // Every emission, whatever its value, sets configChanged to true; nothing in this class ever
        // resets it.
        this.enricher.configChanged.set(true);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Runs the new instance at once with Unit as its starting result; invokeSuspend never
        // suspends, so this returns Unit directly.
        return new ConfigChangesSubscription(this.enricher, (Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
