package ru.telvolin.analytics.sdk2;

/**
 * Sending suspends on a FetchGaidContinuation rather than on a general Continuation.
 */
public interface EventSender {
    Object send(kotlin.coroutines.Continuation fetchGaidContinuation);
}
