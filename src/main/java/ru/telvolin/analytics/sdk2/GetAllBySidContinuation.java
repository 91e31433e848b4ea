package ru.telvolin.analytics.sdk2;

/**
 * Saved state of getAllBySid, which has a single suspension point. The null argument below is a
 * placeholder.
 */
@jj.e_2(
        c = "ru.telvolin.analytics.sdk2.errors.crashes.events.CachedEventsDataSourceImpl",
        f = "CachedEventsDataSourceImpl.kt",
        l = 69,
        m = "getAllBySid"
)
public final class GetAllBySidContinuation extends jj.c_2 {
    public Object result;
    public int label;
    public final CrashCacheRepository source;

    public GetAllBySidContinuation(CrashCacheRepository source, jj.c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.source.getAllBySid(null, this);
    }
}
