/*
 * Contract with one suspend call that delivers a String through its continuation.
 */
package ru.telvolin.analytics.sdk2;

public interface EventSender {
    Object getAdvertisingId(kotlin.coroutines.Continuation<? super String> fetchGaidContinuation);
}
