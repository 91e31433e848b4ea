/*
 * Saves the state of EventStorageKt.getSendingEventsWithLimit between its suspensions, keeping the
 * DAO and the resumed value.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.CommonEventDao$DefaultImpls", f = "CommonEventDao.kt", l = { 93, 96 }, m = "getSendingEventsWithLimit")
public final class GetSendingEventsWithLimitContinuation2 extends ContinuationImpl {

    public int label;
    // The DAO is stored here because local variables are lost when the function suspends.
    public Object spilledDao;
    public Object result;

    public GetSendingEventsWithLimitContinuation2(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so the function reuses this frame and continues where it
        // stopped.
        this.label |= Integer.MIN_VALUE;
        return EventStorage.EventStorageKt.getSendingEventsWithLimit(null, 0, this);
    }
}
