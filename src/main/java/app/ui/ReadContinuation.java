/*
 * Frame for ImsRepository.resolveScan that keeps a hw CodeResult across suspensions. Resuming
 * calls resolveScan with null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import hw.CodeResult;

public final class ReadContinuation extends ContinuationImpl {
    public final ImsRepository owner;
    /**
     * This is hw.CodeResult, not the scanner.CodeResult held by CheckContinuation and
     * SyncContinuation.
     */
    public CodeResult hwResult;
    public int resumeLabel;
    public java.lang.Object result;

    public ReadContinuation(ImsRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.resolveScan(null, this);
    }
}
