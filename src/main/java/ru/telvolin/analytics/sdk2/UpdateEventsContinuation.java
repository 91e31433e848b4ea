package ru.telvolin.analytics.sdk2;

import java.util.List;

/**
 * continuation for [CommonEventsRepositoryImpl.update]
 */
@jj.e_2(c = "ru.telvolin.analytics.sdk2.emitter.repositories.CommonEventsRepositoryImpl", f = "CommonEventsRepositoryImpl.kt", l = 118, m = "update")
public final class UpdateEventsContinuation extends jj.c_2 {
    public Object result;
    public int label;
    public final CommonEventsRepositoryImpl repository;

    public UpdateEventsContinuation(CommonEventsRepositoryImpl commonEventsRepositoryImpl, jj.c_2 continuationType) {
        super(continuationType);
        this.repository = commonEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resume. This re-enters insertList with a null list, and this object
        // carries the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.insertList((List) null, (jj.c_2) this);
    }
}
