/*
 * Turns one SdkEvent into an InternalEvent per call.
 */
package ru.telvolin.analytics.sdk2;

public interface EventMapper {
    InternalEvent map(SdkEvent sdkEvent);
}
