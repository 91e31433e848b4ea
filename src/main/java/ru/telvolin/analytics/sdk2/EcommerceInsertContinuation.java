/*
 * Keeps the suspended state of SessionInMemoryDao.insert for a SessionWithRemovedEcommerceEntity.
 * When resumed, it re-enters insert with itself as the continuation.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEcommerceInMemory",
        f = "SessionWithRemovedEcommerceInMemory.kt",
        l = {193},
        m = "insert"
)
public final class EcommerceInsertContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public SessionInMemoryDao L$0;
    public SessionWithRemovedEcommerceEntity L$1;
    // Keeping the Mutex with the saved state keeps it reachable when insert resumes after
    // suspending.
    public Mutex L$2;
    public int label;
    public final SessionInMemoryDao dao;

    public EcommerceInsertContinuation(SessionInMemoryDao dao, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        // The cast selects the insert overload that takes a SessionWithRemovedEcommerceEntity.
        return this.dao.insert((SessionWithRemovedEcommerceEntity) null, this);
    }
}
