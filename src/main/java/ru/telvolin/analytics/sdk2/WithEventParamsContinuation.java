/*
 * Keeps the suspended state of MetricEnricher.withEventParams, saving one Map in L$0. When
 * resumed, it re-enters the method with itself as the continuation.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Map;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.tracker.utils.PreCacheEnricherUtils",
        f = "PreCacheEnricherUtils.kt",
        l = 68,
        m = "withEventParams"
)
public final class WithEventParamsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    /**
     * This is a raw Map, so nothing here checks its key or value types.
     */
    public Map L$0;
    public final MetricEnricher utils;

    public WithEventParamsContinuation(MetricEnricher utils, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.utils = utils;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.utils.withEventParams(null, null, this);
    }
}
