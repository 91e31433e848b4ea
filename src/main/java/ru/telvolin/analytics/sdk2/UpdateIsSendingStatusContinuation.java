/*
 * Saves the state of EcommerceEventInMemory.markSending across a suspension. It holds the event
 * list, a Mutex and the store, so marking continues on the same events and store after the pause.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.EcommerceEventInMemory", f = "EcommerceEventInMemory.kt", l = { 321 }, m = "updateIsSendingStatus")
public final class UpdateIsSendingStatusContinuation extends ContinuationImpl {

    public int label;
    // Events to be marked, stored here so they survive the suspension.
    public List events;
    public Mutex mutex;
    public EcommerceEventInMemory spilledStore;
    public Object result;
    // Store that invokeSuspend re-enters; it is final, unlike spilledStore.
    public final EcommerceEventInMemory repository;

    public UpdateIsSendingStatusContinuation(EcommerceEventInMemory ecommerceEventInMemory, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = ecommerceEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The casts select the markSending overload that takes an ArrayList and a Continuation;
        // the sign bit set just before marks this as a resume, so the call restores its state from
        // these fields.
        return this.repository.markSending((ArrayList) null, (Continuation) this);
    }
}
