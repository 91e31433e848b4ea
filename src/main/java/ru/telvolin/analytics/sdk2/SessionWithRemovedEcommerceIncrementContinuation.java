/*
 * Paused state for SessionWithRemovedEcommerceDao.DefaultImpls.incrementRemovedCount, which has
 * two suspension points; an int, an Object and a String survive each pause.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEcommerceDao$DefaultImpls", f = "SessionWithRemovedEcommerceDao.kt", l = {85, 91}, m = "incrementRemovedCount")
public final class SessionWithRemovedEcommerceIncrementContinuation extends ContinuationImpl {
    public int I$0;
    public Object L$0;
    public String L$1;
    public int label;
    // Carries the resumed value or failure.
    public Object result;

    public SessionWithRemovedEcommerceIncrementContinuation(kotlin.coroutines.Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // With the sign bit set, incrementRemovedCount resumes from this frame instead of wrapping
        // it in a new one.
        this.label |= Integer.MIN_VALUE;
        return SessionWithRemovedEcommerceDao.DefaultImpls.incrementRemovedCount(null, null, 0, this);
    }
}
