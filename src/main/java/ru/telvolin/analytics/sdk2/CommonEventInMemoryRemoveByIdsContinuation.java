/*
 * Lets CommonEventInMemory.deleteEventsByIds suspend at its one suspension point and continue,
 * with the store, a List and a Mutex held in fields across the pause.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

/**
 * The annotation names removeByIds, yet invokeSuspend re-enters deleteEventsByIds; the call
 * decides what runs.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.CommonEventInMemory", f = "CommonEventInMemory.kt", l = {364}, m = "removeByIds")
public final class CommonEventInMemoryRemoveByIdsContinuation extends ContinuationImpl {
    public CommonEventInMemory L$0;
    public List L$1;
    // Keeping the Mutex in the frame means the same lock object is still at hand once the method
    // resumes.
    public Mutex L$2;
    public int label;
    public Object result;
    public final CommonEventInMemory this$0;

    public CommonEventInMemoryRemoveByIdsContinuation(CommonEventInMemory commonEventInMemory, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = commonEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume, so removeByIds (deleteEventsByIds) reuses this frame instead
        // of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteEventsByIds(null, this);
    }
}
