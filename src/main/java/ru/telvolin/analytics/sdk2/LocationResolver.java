/*
 * Suspending lookup that turns a wrapped location into a wrapped address.
 */
package ru.telvolin.analytics.sdk2;

public interface LocationResolver {
    Object reverseGeocode(LocationWrapper locationWrapper, kotlin.coroutines.Continuation<? super AddressWrapper> continuation);
}
