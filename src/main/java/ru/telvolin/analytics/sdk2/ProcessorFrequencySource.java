package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Both methods suspend through their continuation and return Object.
 */
public interface ProcessorFrequencySource {
    Object fetchModel(Continuation continuation);

    Object insert(List items, Continuation continuation);
}
