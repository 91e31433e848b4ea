/*
 * Continuation record for the static PayloadHolder.drainQueue. On resumption it stores the
 * incoming value in result, sets the sign bit of label, and calls drainQueue again with the holder
 * and itself.
 */
package app.timing;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.holder.PayloadHolder;

public final class ThrottleReleaseContinuation extends ContinuationImpl {
    public int label;
    public int count;
    public Object result;
    /**
     * Fixed at construction; it is the only argument passed besides this continuation.
     */
    public final PayloadHolder holder;

    public ThrottleReleaseContinuation(PayloadHolder payloadHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = payloadHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Reports whatever drainQueue itself returns, suspension or a value.
        return PayloadHolder.drainQueue(this.holder, this);
    }
}
