/*
 * Continuation frame for ErrorResult.onSuccess; invokeSuspend stores the resumed value, sets the
 * sign bit of label, and calls onSuccess again with null and this frame, returning whatever that
 * call returns.
 */
package analysis;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanContinuation extends ContinuationImpl
{

    public Object result;
    public int label;
    public final ErrorResult owner;

    public ScanContinuation(ErrorResult errorResult, ContinuationImpl continuationimpl1)
    {
        super(continuationimpl1);
        owner = errorResult;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        Object obj1 = owner.onSuccess(null, this);
        return obj1;
    }
}
