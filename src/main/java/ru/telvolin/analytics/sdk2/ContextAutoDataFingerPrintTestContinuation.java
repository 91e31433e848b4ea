/*
 * Resume frame for ContextDataCache.getFingerPrintTest, which has two suspension points and
 * carries an Object and a Mutex over them.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444, 120}, m = "getFingerPrintTest")
public final class ContextAutoDataFingerPrintTestContinuation extends ContinuationImpl {
    public Object L$0;
    // The lock is saved with the frame so the very same Mutex is reachable after the method
    // resumes.
    public Mutex L$1;
    public int label;
    public Object result;
    public final ContextDataCache this$0;

    public ContextAutoDataFingerPrintTestContinuation(ContextDataCache contextDataCache, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters getFingerPrintTest with this object as its own continuation.
        return this.this$0.getFingerPrintTest(this);
    }
}
