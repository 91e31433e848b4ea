package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The repository of one kind of event waiting to be sent (common or e-commerce), over its store.
 */
public interface SessionDao {

    /** Deletes the events with these ids (they were sent). */
    Object removeByIds(List<Long> ids, Continuation<? super Unit> continuation);

    /** Stores the events again (those not sent, with their new state). */
    Object insertList(List<EmitterEvent> list, Continuation<? super Unit> continuation);

    /** Returns the events being sent to the unsent state. */
    Object resetStatusSending(Continuation<? super Unit> continuation);

    /**
     * Adds an event; the limit is a raw int: the oldest events over it are dropped.
     */
    Object addEvent(EmitterEvent event, int limit, Continuation<? super Unit> continuation);

    /**
     * A flow that follows the count; getCount is a one-off suspending read.
     */
    Flow<Integer> getNotSendEventsCountFlow();

    /** The next batch to send, marked as being sent. */
    Object getAll(Continuation<? super List<EmitterEvent>> continuation);

    Object getCount(Continuation<? super Integer> continuation);

    /** Drops the oversized events, counting them as removed in their sessions. */
    Object deleteOversizedEvents(Continuation<? super Unit> continuation);
}
