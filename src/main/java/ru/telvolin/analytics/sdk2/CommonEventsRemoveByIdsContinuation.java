/*
 * Resume frame for CommonEventsRepositoryImpl.removeByIds, which pauses at one point and saves no
 * locals across it.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.CommonEventsRepositoryImpl", f = "CommonEventsRepositoryImpl.kt", l = {146}, m = "removeByIds")
public final class CommonEventsRemoveByIdsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    // Final reference to the repository that invokeSuspend calls back into.
    public final CommonEventsRepositoryImpl this$0;

    public CommonEventsRemoveByIdsContinuation(CommonEventsRepositoryImpl commonEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = commonEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The flagged label makes removeByIds continue from this frame, with result holding the
        // resumed value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeByIds(null, this);
    }
}
