/*
 * Holds the suspended state of a CommonEventsRepositoryImpl update and resumes it by calling
 * insertList with itself.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

/**
 * continuation for [CommonEventsRepositoryImpl.update]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.CommonEventsRepositoryImpl", f = "CommonEventsRepositoryImpl.kt", l = 118, m = "update")
public final class UpdateEventsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * result keeps the value delivered on resume; repository receives the resume call.
     */
    public Object result;
    public int label;
    public final CommonEventsRepositoryImpl repository;

    public UpdateEventsContinuation(CommonEventsRepositoryImpl commonEventsRepositoryImpl, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.repository = commonEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells insertList this is a resume, with the step kept in label's lower
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.repository.insertList((List) null, (kotlin.coroutines.Continuation) this);
    }
}
