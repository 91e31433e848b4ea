/*
 * Keeps the suspended state of CrashCacheRepository.getAllBySid. It needs no saved locals beyond
 * the result and the step number, and it re-enters that method when resumed.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.errors.crashes.events.CachedEventsDataSourceImpl",
        f = "CachedEventsDataSourceImpl.kt",
        l = 69,
        m = "getAllBySid"
)
public final class GetAllBySidContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CrashCacheRepository source;

    public GetAllBySidContinuation(CrashCacheRepository source, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets the top bit and leaves the step number intact.
        this.label |= -2147483648;
        return this.source.getAllBySid(null, this);
    }
}
