/*
 * Frame that keeps ContactRepository.parseVcard's state, including a scanner CodeResult, across
 * suspensions. Resuming calls parseVcard again with this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import scanner.CodeResult;

public final class CheckContinuation extends ContinuationImpl {
    public final ContactRepository owner;
    public CodeResult hwResult;
    public int resumeLabel;
    public java.lang.Object result;

    public CheckContinuation(ContactRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        // Keeps the resumed value, which may wrap a failure, before the label is flagged.
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.parseVcard(null, this);
    }
}
