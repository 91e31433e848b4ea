/*
 * Saves the progress of an EcommerceEventInMemory removal by IDs across a suspension. It holds the
 * ID list, the Mutex and the store, so the removal can finish after resuming.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.EcommerceEventInMemory", f = "EcommerceEventInMemory.kt", l = { 321 }, m = "removeByIds")
public final class EcommerceRemoveByIdsContinuation extends ContinuationImpl {

    public int label;
    // IDs to remove, kept because they must still be at hand after the suspension ends.
    public List ids;
    public Mutex mutex;
    public EcommerceEventInMemory spilledStore;
    public Object result;
    public final EcommerceEventInMemory repository;

    public EcommerceRemoveByIdsContinuation(EcommerceEventInMemory ecommerceEventInMemory, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = ecommerceEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Marks the resume with the sign bit, then re-enters removeEvents, which restores its
        // locals from this frame's fields.
        return this.repository.removeEvents(null, this);
    }
}
