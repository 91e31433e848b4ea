/*
 * Keeps the suspended state of the static BatchWriter.DefaultImpls.decrementRemovedCount. It holds
 * an Iterator and the current SessionWithRemovedEventEntity across suspensions, so neither is lost
 * while the call waits.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Iterator;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEventDao$DefaultImpls",
        f = "SessionWithRemovedEventDao.kt",
        l = {98, 102, 104},
        m = "decrementRemovedCount"
)
public final class DecrementRemovedCountContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public BatchWriter L$0;
    public int label;
    public Iterator L$1;
    public SessionWithRemovedEventEntity L$2;

    public DecrementRemovedCountContinuation3(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        // The method is static, so no owner is stored. Each resume re-enters it with this object
        // as its continuation.
        return BatchWriter.DefaultImpls.decrementRemovedCount(null, null, this);
    }
}
