/*
 * Resume hook for ContactRepository.searchContacts: invokeSuspend keeps the delivered value in
 * result and calls searchContacts again with this object.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BbKContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContactRepository this$0;

    public BbKContinuation(ContactRepository instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.searchContacts(null, this);
    }
}
