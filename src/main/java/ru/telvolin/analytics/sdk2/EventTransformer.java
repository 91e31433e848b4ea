/*
 * Produces one T by suspending, and the value arrives through the continuation.
 */
package ru.telvolin.analytics.sdk2;

public interface EventTransformer<T> {
    Object transform(kotlin.coroutines.Continuation<? super T> continuation);
}
