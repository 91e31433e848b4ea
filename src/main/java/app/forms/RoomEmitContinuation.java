/*
 * Keeps the state of a suspended emit call on an r_2 collector, so that resuming stores the result
 * and calls emit again with this object.
 */
package app.forms;

import androidx.room.r_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final r_2 collector;

    public RoomEmitContinuation(r_2 dispatchingCollector, Continuation continuation) {
        super(continuation);
        this.collector = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption for the called emit, and the null item is used because
        // the resumed value is held in result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
