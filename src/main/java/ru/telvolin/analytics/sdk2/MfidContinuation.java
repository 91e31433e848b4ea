package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

/**
 * Saved state of getMFID. L$1 keeps the Mutex it works under, so the same lock is still in hand
 * when it resumes.
 */
@jj.e_2(
        c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl",
        f = "ContextAutoDataCacheRepositoryImpl.kt",
        l = {444, 138},
        m = "getMFID"
)
public final class MfidContinuation extends jj.c_2 {
    public Object L$0;
    public int label;
    public Object result;
    public Mutex L$1;
    public final ContextDataCache repository;

    public MfidContinuation(ContextDataCache owner, jj.c_2 continuation) {
        super(continuation);
        this.repository = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption of this frame.
        this.label |= -2147483648;
        return this.repository.getMFID(this);
    }
}
