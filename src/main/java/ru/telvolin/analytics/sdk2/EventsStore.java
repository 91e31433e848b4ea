package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import jj.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Suspending event store. Each continuation argument receives its call's result, and observeCount
 * emits counts as a Flow.
 */
public interface EventsStore {
    Object clearEvents(ContinuationImpl continuation);

    Object loadAll(ContinuationImpl continuation);

    Object loadPending(ContinuationImpl continuation);

    Flow<Integer> observeCount();

    Object removeExpired(ContinuationImpl continuation);

    Object saveEventList(List list, ContinuationImpl continuation);

    Object saveEvents(ArrayList arrayList, ContinuationImpl continuation);

    Object updateStatus(EmitterEvent emitterEvent, int status, Continuation continuation);
}
