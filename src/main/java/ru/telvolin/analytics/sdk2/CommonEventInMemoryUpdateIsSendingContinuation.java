/*
 * Carries CommonEventInMemory.markSending through its single suspension: invokeSuspend records the
 * resumed value and calls markSending again with this object, whose fields hold the store, the
 * list and the lock.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

/**
 * Frame for updateIsSendingStatus (markSending). The list and the Mutex are kept so the same lock is
 * released once the guarded update resumes.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.CommonEventInMemory", f = "CommonEventInMemory.kt", l = {364}, m = "updateIsSendingStatus")
public final class CommonEventInMemoryUpdateIsSendingContinuation extends ContinuationImpl {
    public CommonEventInMemory L$0;
    public List L$1;
    public Mutex L$2;
    public int label;
    public Object result;
    // The store being resumed; it is final and set once by the constructor.
    public final CommonEventInMemory this$0;

    public CommonEventInMemoryUpdateIsSendingContinuation(CommonEventInMemory commonEventInMemory, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = commonEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The casts bind the null argument and this frame to the markSending signature that takes
        // an ArrayList and a Continuation.
        return this.this$0.markSending((ArrayList) null, (Continuation) this);
    }
}
