/*
 * A single suspending action that produces a T, in Continuation-passing form.
 */
package ru.telvolin.analytics.sdk2;

public interface SuspendAction<T> {
    Object execute(kotlin.coroutines.Continuation<? super T> continuation);
}
