/*
 * Resume frame for SessionWithRemovedEcommerceDao.DefaultImpls.decrementRemovedCount, which can
 * pause at three points while iterating. The DAO, the Iterator and a SessionWithRemovedEcommerce
 * are kept so the loop continues where it stopped.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEcommerceDao$DefaultImpls", f = "SessionWithRemovedEcommerceDao.kt", l = {98, 102, 104}, m = "decrementRemovedCount")
public final class SessionWithRemovedEcommerceDecrementContinuation extends ContinuationImpl {
    public SessionWithRemovedEcommerceDao L$0;
    public Iterator L$1;
    public SessionWithRemovedEcommerce L$2;
    public Object result;
    public int label;

    public SessionWithRemovedEcommerceDecrementContinuation(kotlin.coroutines.Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The flagged label makes decrementRemovedCount restore its loop from these fields.
        return SessionWithRemovedEcommerceDao.DefaultImpls.decrementRemovedCount(null, null, this);
    }
}
