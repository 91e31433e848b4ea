/*
 * Resume frame for CommonEventsRepositoryImpl.getCount, which suspends once and keeps no local
 * values, so label and result are all it stores.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.CommonEventsRepositoryImpl", f = "CommonEventsRepositoryImpl.kt", l = {105}, m = "getCount")
public final class CommonEventsGetCountContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CommonEventsRepositoryImpl this$0;

    public CommonEventsGetCountContinuation(CommonEventsRepositoryImpl commonEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = commonEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit makes getCount reuse this object on re-entry instead of allocating
        // another.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCount(this);
    }
}
