/*
 * Suspended state for RemovedEventsRepository.removeByIds, with owner fixed to the repository that
 * began the call. invokeSuspend saves whatever the awaited step resumed with, sets the sign bit of
 * the label so the call is taken as a resume, and calls removeByIds on owner with null and this
 * frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.repository.SessionsWithRemovedEcommerceRepositoryImpl", f = "SessionsWithRemovedEcommerceRepositoryImpl.kt", l = 94, m = "removeById")
public final class RemoveByIdContinuation extends ContinuationImpl {
    public final RemovedEventsRepository owner;
    public Object result;
    public int result0;

    public RemoveByIdContinuation(RemovedEventsRepository sessionsWithRemovedEcommerceRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = sessionsWithRemovedEcommerceRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.removeByIds(null, this);
    }
}
