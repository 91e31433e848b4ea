/*
 * Holds the resume state of a suspended emit call on the r_2 collector: invokeSuspend records the
 * result, sets label's sign bit and calls emit again with a null value and this continuation.
 */
package app.keyed;

import androidx.room.r_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

// Continuation of a suspended emit call on a Room collector.
public final class RoomCollectContinuation extends ContinuationImpl {

    public final r_2 collector;

    public Object result;

    public int label;

    public RoomCollectContinuation(r_2 collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
