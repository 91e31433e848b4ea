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
    Object clearEvents(kotlin.coroutines.Continuation continuation);

    Object loadAll(kotlin.coroutines.Continuation continuation);

    Object loadPending(kotlin.coroutines.Continuation continuation);

    Flow<Integer> observeCount();

    Object removeExpired(kotlin.coroutines.Continuation continuation);

    Object saveEventList(List list, kotlin.coroutines.Continuation continuation);

    Object saveEvents(ArrayList arrayList, kotlin.coroutines.Continuation continuation);

    Object updateStatus(EmitterEvent emitterEvent, int status, Continuation continuation);
}
