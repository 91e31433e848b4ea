/*
 * On resume, invokeSuspend stores the delivered value, flags label and calls the owning
 * repository's loadServiceDeskService again with this object.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended loadServiceDeskService call.
 */
public final class N2MContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ServiceDeskRepository this$0;

    public N2MContinuation(ServiceDeskRepository instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered call it is resuming instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this$0.loadServiceDeskService(null, this);
    }
}
