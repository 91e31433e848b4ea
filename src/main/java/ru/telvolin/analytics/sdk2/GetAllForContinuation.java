/*
 * Carries the suspended state of a CachedForCrashInMemory operation. On each resume it re-enters
 * decrementRemovedCount. Besides label and result, it gives the callee a List slot and a Mutex
 * slot to use between suspensions. This class never reads those slots.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.errors.crashes.database.dao.CachedForCrashInMemory", f = "CachedForCrashInMemory.kt", l = 188, m = "getAllFor")
public final class GetAllForContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public CachedForCrashInMemory this_;
    public List list;
    public Mutex mtx;
    public Object result;
    public final CachedForCrashInMemory this_outer;

    public GetAllForContinuation(CachedForCrashInMemory cachedForCrashInMemory, kotlin.coroutines.Continuation completion) {
        super(completion);
        this_outer = cachedForCrashInMemory;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of an existing frame.
        this.label |= Integer.MIN_VALUE;
        // The list argument is null here, so only this continuation carries the call's state into
        // the re-entry.
        return this_outer.decrementRemovedCount((ArrayList) null, (Continuation) this);
    }
}
