/*
 * Keeps the suspended state of the static BatchWriter.DefaultImpls.incrementRemovedCount: an
 * Object, a String and an int saved across its suspension points.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEventDao$DefaultImpls",
        f = "SessionWithRemovedEventDao.kt",
        l = {85, 91},
        m = "incrementRemovedCount"
)
public final class IncrementRemovedCountContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public String L$1;
    public int I$0;
    public int label;
    public Object L$0;

    public IncrementRemovedCountContinuation2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        // No owner is stored because the method is static. It is re-entered with this object as
        // its continuation.
        return BatchWriter.DefaultImpls.incrementRemovedCount(null, null, 0, this);
    }
}
