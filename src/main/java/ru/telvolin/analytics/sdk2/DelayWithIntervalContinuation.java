/*
 * Resume frame for a suspended delay. invokeSuspend saves the resume value in result, sets the top
 * bit of label, then calls CoroutineUtilsKt.sleepForDuration with 0 and itself. interval is never
 * written here.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.core.coroutines.Coroutines", f = "Coroutines.kt", l = {85}, m = "delayWithInterval-3nIYWDw")
public final class DelayWithIntervalContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public long interval;

    public DelayWithIntervalContinuation(kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 1 becomes 1 | Integer.MIN_VALUE, which is -2147483647.
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtilsKt.sleepForDuration(0L, this);
    }
}
