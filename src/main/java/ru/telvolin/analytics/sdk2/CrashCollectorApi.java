package ru.telvolin.analytics.sdk2;

import coroutines.ContinuationImpl;

/**
 * Both calls suspend and may return the coroutine suspension marker.
 */
public interface CrashCollectorApi {
    Object collect(ContinuationImpl continuation);

    Object collectEvent(InternalEvent internalEvent, EmitScope.EmitContinuation emitContinuation);
}
