/*
 * Resumes ApprovalsSheetComponents.b after a suspension. The delivered value is kept in result,
 * and b is re-entered with this object and its other arguments null.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public final ApprovalsSheetComponents owner;
    public int label;
    public Object result;

    public ResultContinuation(ApprovalsSheetComponents approvalsSheetComponents, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = approvalsSheetComponents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells b that this continuation is being resumed rather than passed in
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, null, null, this);
    }
}
