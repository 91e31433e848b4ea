/*
 * Resume frame for CommonEventInMemory.insertEvents, which suspends once. The store, a List and a
 * Mutex wait in fields until invokeSuspend calls insertEvents again with this object.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

/**
 * Frame for updateList (insertEvents). The Mutex stays with the list so the lock held across the
 * suspension is the one released afterwards.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.CommonEventInMemory", f = "CommonEventInMemory.kt", l = {364}, m = "updateList")
public final class CommonEventInMemoryUpdateListContinuation extends ContinuationImpl {
    public CommonEventInMemory L$0;
    public List L$1;
    public Mutex L$2;
    public int label;
    // Holds the value or failure delivered on resume, which insertEvents reads when it continues.
    public Object result;
    public final CommonEventInMemory this$0;

    public CommonEventInMemoryUpdateListContinuation(CommonEventInMemory commonEventInMemory, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = commonEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The casts choose the insertEvents signature that takes an ArrayList and a Continuation.
        return this.this$0.insertEvents((ArrayList) null, (Continuation) this);
    }
}
