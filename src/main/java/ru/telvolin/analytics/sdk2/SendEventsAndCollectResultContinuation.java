/*
 * Saves the progress of ChunkedMessageSender.sendMessages across its suspension. It keeps the
 * request ID, the pending events, the batches, the iterator position, the batch in flight and the
 * lists of sent and failed events, so the loop carries on with the next batch after each resume.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.network.repository.NetworkRepositoryImpl", f = "NetworkRepositoryImpl.kt", l = { 96 }, m = "sendEventsAndCollectResult")
public final class SendEventsAndCollectResultContinuation extends ContinuationImpl {
    public int label;
    public ChunkedMessageSender spilledRepository;
    public String requestId;
    public List pendingEvents;
    // Sent and failed events are built up across suspensions, so each list keeps entries from
    // batches handled before the last pause.
    public List sentEvents;
    public List failedEvents;
    public List batches;
    // Saving the iterator itself, rather than an index, lets the loop carry on right after the
    // batch it was sending.
    public Iterator batchIterator;
    public List currentBatch;
    public Object result;
    public final ChunkedMessageSender repository;

    public SendEventsAndCollectResultContinuation(ChunkedMessageSender chunkedMessageSender, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = chunkedMessageSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit flags a resume; sendMessages then restores the batch loop from these
        // fields.
        return this.repository.sendMessages(null, null, this);
    }
}
