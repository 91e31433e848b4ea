package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Suspending event store. Each continuation argument receives its call's result, and observeCount
 * emits counts as a Flow.
 */
public interface EventsStore {
    /** The number of stored error events. */
    Object countEvents(kotlin.coroutines.Continuation<? super Integer> continuation);

    /** Returns the events left marked as being sent to the unsent state. */
    Object resetStatusSending(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /** The next batch to send, marked as being sent. */
    Object loadPending(kotlin.coroutines.Continuation<? super List<EmitterEvent>> continuation);

    Flow<Integer> observeCount();

    /** Drops the oversized events. */
    Object deleteOversizedEvents(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /** Stores the events again, with their new state. */
    Object saveEventList(List<EmitterEvent> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /** Deletes the events with these ids (they were sent). */
    Object removeByIds(ArrayList<Long> arrayList, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /** Adds an event; the oldest events over the limit are dropped. */
    Object addEvent(EmitterEvent emitterEvent, int limit, Continuation<? super kotlin.Unit> continuation);
}
