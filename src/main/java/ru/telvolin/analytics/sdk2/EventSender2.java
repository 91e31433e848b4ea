package ru.telvolin.analytics.sdk2;

/**
 * Sends internal events.
 */
public interface EventSender2 {
    /**
     * Returns an Object result; the caller supplies the continuation.
     */
    Object send(InternalEvent event, kotlin.coroutines.Continuation<? super InternalEvent> continuation);
}
