/*
 * Saves the state of EventStorageKt.deleteOversizedEvents while it is suspended, so the deletion
 * carries on from where it stopped.
 */
package ru.telvolin.analytics.sdk2;

import java.util.LinkedHashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.CommonEventDao$DefaultImpls", f = "CommonEventDao.kt", l = { 163, 168 }, m = "deleteOversizedEvents")
public final class DeleteOversizedEventsContinuation3 extends ContinuationImpl {

    public int label;
    public Object spilledDao;
    // Kept across a suspension; a LinkedHashMap iterates in insertion order, so the groups are
    // walked in the same order after resuming.
    public LinkedHashMap groupedEvents;
    public Object result;

    public DeleteOversizedEventsContinuation3(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume, so the callee reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return EventStorage.EventStorageKt.deleteOversizedEvents(null, this);
    }
}
