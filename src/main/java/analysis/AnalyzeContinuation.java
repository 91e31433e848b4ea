/*
 * Continuation frame for a suspended ErrorResult.onFailure call: it keeps the resumed result and a
 * label, and invokeSuspend re-enters onFailure with null and this frame.
 */
package analysis;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class AnalyzeContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    public final ErrorResult owner;

    public AnalyzeContinuation(ErrorResult errorResult, Continuation continuation)
    {
        super(continuation);
        owner = errorResult;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Sets only the sign bit of label and leaves the lower bits as they were.
        label |= 0x80000000;
        Object suspendResult = owner.onFailure(null, this);
        return  suspendResult;
    }
}
