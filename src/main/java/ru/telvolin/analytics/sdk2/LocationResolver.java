package ru.telvolin.analytics.sdk2;

/**
 * Suspending contract: the call returns either the result or the coroutine suspension marker.
 */
public interface LocationResolver {
    Object resolve(LocationWrapper locationWrapper, kotlin.coroutines.Continuation continuation);
}
