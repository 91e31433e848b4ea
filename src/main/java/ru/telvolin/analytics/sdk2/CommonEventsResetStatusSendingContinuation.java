package ru.telvolin.analytics.sdk2;

/**
 * continuation for [CommonEventsRepositoryImpl.resetStatusSending]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.CommonEventsRepositoryImpl", f = "CommonEventsRepositoryImpl.kt", l = 131, m = "resetStatusSending")
public final class CommonEventsResetStatusSendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CommonEventsRepositoryImpl repository;

    public CommonEventsResetStatusSendingContinuation(CommonEventsRepositoryImpl commonEventsRepositoryImpl, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.repository = commonEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so resetStatusSending continues from the step kept in label's lower
        // bits, using this object. In this repository that reset is resetStatusSending.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resetStatusSending(this);
    }
}
