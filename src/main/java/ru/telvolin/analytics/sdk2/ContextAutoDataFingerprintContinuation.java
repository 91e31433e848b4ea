/*
 * Holds the state of ContextDataCache.getFingerprint between its two suspension points: an Object,
 * a Mutex, the resume label and the delivered result.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444, 124}, m = "getFingerprint")
public final class ContextAutoDataFingerprintContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public int label;
    public Object result;
    // The cache getFingerprint is resumed on.
    public final ContextDataCache this$0;

    public ContextAutoDataFingerprintContinuation(ContextDataCache contextDataCache, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit separates a resume through this frame from a fresh call with a caller's
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getFingerprint(this);
    }
}
