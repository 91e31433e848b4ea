/*
 * Paused state for RetryHelper.getCache, which can suspend at two points and keeps a single Object
 * across them.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.utils.AutoDataUtils", f = "AutoDataUtils.kt", l = {149, 153}, m = "getCache")
public final class AutoDataUtilsGetCacheContinuation<T> extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final RetryHelper this$0;

    public AutoDataUtilsGetCacheContinuation(RetryHelper retryHelper, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = retryHelper;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marking the sign bit makes getCache treat this object as a frame to resume rather than a
        // new caller to wrap.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCache(null, null, null, null, this);
    }
}
