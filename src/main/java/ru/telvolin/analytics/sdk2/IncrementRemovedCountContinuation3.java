/*
 * Suspended state for InMemorySessionDao.incrementRemovedCount. The dao, session id, Mutex and
 * count are held here while the routine waits, and owner is the dao bound at construction.
 * invokeSuspend saves the resumed value, flags the label and calls incrementRemovedCount on owner
 * with null, 0 and this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEventInMemory", f = "SessionWithRemovedEventInMemory.kt", l = 179, m = "incrementRemovedCount")
public final class IncrementRemovedCountContinuation3 extends ContinuationImpl {
    public InMemorySessionDao dao;
    public String sessionId;
    public Mutex mutex;
    public int count;
    public Object result;
    public int result0;
    public final InMemorySessionDao owner;

    public IncrementRemovedCountContinuation3(InMemorySessionDao sessionDao, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = sessionDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.incrementRemovedCount(null, 0, this);
    }
}
