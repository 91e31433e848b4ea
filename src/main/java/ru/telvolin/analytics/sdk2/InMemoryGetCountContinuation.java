/*
 * Resume frame bound to a CommonEventInMemory. invokeSuspend records the resume value, sets the
 * top bit of label and calls getEventsCount on owner with this frame, returning its result.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.CommonEventInMemory", f = "CommonEventInMemory.kt", l = {364}, m = "getCount")
public final class InMemoryGetCountContinuation extends ContinuationImpl {

    public int label;
    // store and mutex are separate from owner and are not set in this class; both start as null.
    public CommonEventInMemory store;
    public Object result;
    public Mutex mutex;
    public final CommonEventInMemory owner;

    public InMemoryGetCountContinuation(CommonEventInMemory commonEventInMemory, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = commonEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getEventsCount(this);
    }
}
