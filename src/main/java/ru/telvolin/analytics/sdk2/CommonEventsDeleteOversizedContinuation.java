/*
 * State for CommonEventsRepositoryImpl.deleteOversizedEvents, which can pause at two points while
 * walking an Iterator; keeping the repository and the Iterator lets the walk continue from the
 * next element instead of starting over.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.CommonEventsRepositoryImpl", f = "CommonEventsRepositoryImpl.kt", l = {155, 157}, m = "deleteOversizedEvents")
public final class CommonEventsDeleteOversizedContinuation extends ContinuationImpl {
    public CommonEventsRepositoryImpl L$0;
    public Iterator L$1;
    public int label;
    public Object result;
    public final CommonEventsRepositoryImpl this$0;

    public CommonEventsDeleteOversizedContinuation(CommonEventsRepositoryImpl commonEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = commonEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // With the sign bit set, deleteOversizedEvents restores from this frame rather than
        // wrapping it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteOversizedEvents(this);
    }
}
