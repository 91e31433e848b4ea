package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Both calls suspend and may return the coroutine suspension marker.
 */
public interface CrashCollectorApi {
    Object collect(kotlin.coroutines.Continuation continuation);

    Object collectEvent(InternalEvent internalEvent, kotlin.coroutines.Continuation emitContinuation);
}
