/*
 * Suspending lookup of a value by String key, returned as Object.
 */
package ru.telvolin.analytics.sdk2;

public interface StringKeyFetcher {
    Object fetch(String key, kotlin.coroutines.Continuation<? super Object> continuation);
}
