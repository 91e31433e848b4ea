/*
 * Suspending call that reports a boolean idle state to an emitter.
 */
package ru.telvolin.analytics.sdk2;

public interface Emitter {
    Object emitIdleState(boolean idle, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
