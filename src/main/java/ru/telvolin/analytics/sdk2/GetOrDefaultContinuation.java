/*
 * Keeps the suspended state of MetricEnricher.getOrDefault, with nothing saved beyond the result
 * and the step number. When the awaited value arrives, it re-enters that method with itself.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.tracker.utils.PreCacheEnricherUtils",
        f = "PreCacheEnricherUtils.kt",
        l = 89,
        m = "getOrDefault"
)
public final class GetOrDefaultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The enricher that owns the call; invokeSuspend routes each resume back to it.
     */
    public final MetricEnricher utils;

    public GetOrDefaultContinuation(MetricEnricher utils, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.utils = utils;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.utils.getOrDefault(null, this);
    }
}
