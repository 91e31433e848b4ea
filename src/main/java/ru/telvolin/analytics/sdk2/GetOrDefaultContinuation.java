package ru.telvolin.analytics.sdk2;

/**
 * Saved state of getOrDefault, which has a single suspension point. It holds only result and
 * label.
 */
@jj.e_2(
        c = "ru.telvolin.analytics.sdk2.tracker.utils.PreCacheEnricherUtils",
        f = "PreCacheEnricherUtils.kt",
        l = 89,
        m = "getOrDefault"
)
public final class GetOrDefaultContinuation extends jj.c_2 {
    public Object result;
    public int label;
    public final MetricEnricher utils;

    public GetOrDefaultContinuation(MetricEnricher utils, jj.c_2 continuation) {
        super(continuation);
        this.utils = utils;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        // The null argument is a placeholder on resumption.
        return this.utils.getOrDefault(null, this);
    }
}
