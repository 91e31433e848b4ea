/*
 * Resume hook for ImsRepository.resolveScanResults: invokeSuspend stores the delivered value and
 * re-enters resolveScanResults with this object. The items list is not set here.
 */
package app.ui;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class P3ListContinuation extends ContinuationImpl {
    public int label;
    public ArrayList items;
    public Object result;
    public final ImsRepository this$0;

    public P3ListContinuation(ImsRepository instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered call it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this$0.resolveScanResults(null, this);
    }
}
