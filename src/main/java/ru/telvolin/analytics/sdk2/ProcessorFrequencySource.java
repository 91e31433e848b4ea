package ru.telvolin.analytics.sdk2;

import java.util.List;

import coroutinejvm.ContinuationType;

/**
 * Both methods suspend through their continuation and return Object.
 */
public interface ProcessorFrequencySource {
    Object fetchModel(ContinuationType continuation);

    Object insert(List items, ContinuationType continuation);
}
