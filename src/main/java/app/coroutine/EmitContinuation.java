/*
 * Carries the saved index, the two counters and the resume value of ParseFlags.emit between
 * suspensions. invokeSuspend stores the result and re-enters emit with this object.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final ParseFlags owner;
    public Object index;
    public int count;
    public int total;
    public Object result;
    public int label;

    public EmitContinuation(ParseFlags owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks this continuation as resumed, so emit reuses it instead of wrapping
        // it again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
