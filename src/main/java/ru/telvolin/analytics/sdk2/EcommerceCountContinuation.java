/*
 * Suspension frame for EcommerceEventInMemory.getCount. It keeps the store and a Mutex across the
 * pause, so the count resumes on the same instance.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.EcommerceEventInMemory", f = "EcommerceEventInMemory.kt", l = { 321 }, m = "getCount")
public final class EcommerceCountContinuation extends ContinuationImpl {

    public int label;
    public Mutex mutex;
    public EcommerceEventInMemory spilledStore;
    public Object result;
    // Fixed at construction and used to re-enter getCount; spilledStore is the copy written while
    // suspended.
    public final EcommerceEventInMemory repository;

    public EcommerceCountContinuation(EcommerceEventInMemory ecommerceEventInMemory, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = ecommerceEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells getCount this is a resume, so it picks up from label instead of
        // starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCount(this);
    }
}
