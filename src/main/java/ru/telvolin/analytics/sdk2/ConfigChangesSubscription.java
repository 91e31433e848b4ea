package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

/**
 * Marks the config as changed on every config update.
 */
@jj.e_2(c = "ru.telvolin.analytics.sdk2.emitter.enricher.PostCacheEnricherImpl$subscribeToConfigChanges$1", f = "PostCacheEnricherImpl.kt", l = {}, m = "invokeSuspend")
public final class ConfigChangesSubscription extends jj.i_2 implements sj.n_2 {
    public final EventEnricher enricher;

    public ConfigChangesSubscription(EventEnricher eventEnricherImpl, Continuation continuation) {
        super(2, continuation);
        this.enricher = eventEnricherImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConfigChangesSubscription(this.enricher, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ij.a_2 coroutineSingletons = ij.a_2.COROUTINE_SUSPENDED;
        ck.r3_2.p0(result);
        // Every emission, whatever its value, sets configSent to true; nothing in this class ever
        // resets it.
        this.enricher.configSent.set(true);
        return dj.c0_2.a;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return new ConfigChangesSubscription(this.enricher, (Continuation) continuation).invokeSuspend(dj.c0_2.a);
    }
}
