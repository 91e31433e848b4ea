package ru.telvolin.analytics.sdk2;

/**
 * Enriches internal events before they are cached.
 */
public interface PreCacheEnricher {
    /**
     * Returns an Object result; the caller supplies the continuation.
     */
    Object send(InternalEvent event, kotlin.coroutines.Continuation<? super InternalEvent> continuation);
}
