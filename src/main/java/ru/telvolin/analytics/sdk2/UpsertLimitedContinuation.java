/*
 * Holds the suspended state of an upsertLimited call. With no receiver field, it resumes through
 * the static SessionRemovedEventStore.DefaultImpls.upsertLimited, passing nulls and this object.
 * sessionRemovedEventStore gives room to keep the store across suspensions.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.errors.crashes.database.dao.CachedForCrashDao$DefaultImpls", f = "CachedForCrashDao.kt", l = {71, 72}, m = "upsertLimited")
public final class UpsertLimitedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public SessionRemovedEventStore sessionRemovedEventStore;

    public UpsertLimitedContinuation(kotlin.coroutines.Continuation c) {
        super(c);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return SessionRemovedEventStore.DefaultImpls.upsertLimited(null, null, this);
    }
}
