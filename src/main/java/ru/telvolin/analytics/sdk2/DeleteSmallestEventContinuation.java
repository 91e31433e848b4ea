/*
 * Carries the paused state of EventStorageKt.deleteAndReturnEventWithSmallestId, keeping the DAO
 * reference and the value it resumed with.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.CommonEventDao$DefaultImpls", f = "CommonEventDao.kt", l = { 144, 145 }, m = "deleteAndReturnEventWithSmallestId")
public final class DeleteSmallestEventContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    // The DAO is stored here because local variables do not outlive a suspension.
    public Object spilledDao;

    public DeleteSmallestEventContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume in the label's sign bit, then re-enters the function so it continues
        // from the saved state.
        this.label |= Integer.MIN_VALUE;
        return EventStorage.EventStorageKt.deleteAndReturnEventWithSmallestId(null, this);
    }
}
