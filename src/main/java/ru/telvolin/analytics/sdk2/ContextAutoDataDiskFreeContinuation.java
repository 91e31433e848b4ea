/*
 * Paused state for ContextDataCache.getDiskFree, which can suspend at two points; an Object and a
 * Mutex are kept so both are still available when the method continues.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

/**
 * The annotation names another class; invokeSuspend always resumes getDiskFree on the
 * ContextDataCache given to the constructor.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444, 188}, m = "getDiskFree")
public final class ContextAutoDataDiskFreeContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public int label;
    public Object result;
    public final ContextDataCache this$0;

    public ContextAutoDataDiskFreeContinuation(ContextDataCache contextDataCache, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDiskFree(this);
    }
}
