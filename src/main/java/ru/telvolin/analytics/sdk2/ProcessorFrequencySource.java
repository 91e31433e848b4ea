package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Both methods suspend through their continuation and return Object.
 */
public interface ProcessorFrequencySource {
    /** The sessions' counts of events removed before sending. */
    Object fetchModel(Continuation<? super List<SessionWithRemovedEvent>> continuation);

    /** Subtracts these counts (they were reported). */
    Object insert(List<SessionWithRemovedEvent> items, Continuation<? super kotlin.Unit> continuation);
}
