/*
 * Resume hook for ContactRepository.isBirthdayUser: invokeSuspend stores the delivered value and
 * re-enters isBirthdayUser with this object. userId is not set here.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BbResumeContinuation extends ContinuationImpl {
    public int label;
    public String userId;
    public Object result;
    public final ContactRepository this$0;

    public BbResumeContinuation(ContactRepository instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered call it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this$0.isBirthdayUser(null, this);
    }
}
