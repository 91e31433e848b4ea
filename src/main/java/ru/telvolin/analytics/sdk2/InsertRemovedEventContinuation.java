/*
 * Suspended state for InMemorySessionDao.appendChunkCont. The dao, the event being inserted and a
 * Mutex stay here across the wait, and owner is the dao given at construction. On resume,
 * invokeSuspend keeps the incoming value, marks the label as resumed and calls appendChunkCont on
 * owner with null and this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEventInMemory", f = "SessionWithRemovedEventInMemory.kt", l = 179, m = "insert")
public final class InsertRemovedEventContinuation extends ContinuationImpl {
    public InMemorySessionDao dao;
    public AppMetaSource event;
    public final InMemorySessionDao owner;
    public Mutex mutex;
    public Object result;
    public int result0;

    public InsertRemovedEventContinuation(InMemorySessionDao SessionWithRemovedEventInMemory, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = SessionWithRemovedEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.appendChunkCont(null, this);
    }
}
