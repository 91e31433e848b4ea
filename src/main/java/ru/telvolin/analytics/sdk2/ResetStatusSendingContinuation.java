/*
 * Resume frame tied to an EcommerceEventsRepositoryImpl. invokeSuspend stores the resume value in
 * result, sets the top bit of label and calls resetStatusSending on the repository with this
 * frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.EcommerceEventsRepositoryImpl", f = "EcommerceEventsRepositoryImpl.kt", l = {131}, m = "resetStatusSending")
public final class ResetStatusSendingContinuation extends ContinuationImpl {

    public int label;
    public final EcommerceEventsRepositoryImpl repository;
    public Object result;

    public ResetStatusSendingContinuation(EcommerceEventsRepositoryImpl ecommerceEventsRepositoryImpl, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = ecommerceEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever the repository returns goes straight back to the caller unchanged.
        return this.repository.resetStatusSending(this);
    }
}
