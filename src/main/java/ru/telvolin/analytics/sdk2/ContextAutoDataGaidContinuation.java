/*
 * Lets ContextDataCache.getGaid pause at either of two suspension points and continue, keeping an
 * Object and a Mutex in fields meanwhile.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444, 154}, m = "getGaid")
public final class ContextAutoDataGaidContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public int label;
    public Object result;
    // Fixed at construction; the cache to resume.
    public final ContextDataCache this$0;

    public ContextAutoDataGaidContinuation(ContextDataCache contextDataCache, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flagging label makes getGaid pick up its saved state here instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getGaid(this);
    }
}
