/*
 * Suspending entry point that takes one InternalEvent to emit.
 */
package ru.telvolin.analytics.sdk2;

public interface EmitterController {
    Object emit(InternalEvent internalEvent, kotlin.coroutines.Continuation emitContinuation);
}
