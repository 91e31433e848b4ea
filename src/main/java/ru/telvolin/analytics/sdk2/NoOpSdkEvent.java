/*
 * SdkEvent with no members, shared through the single INSTANCE.
 */
package ru.telvolin.analytics.sdk2;

public final class NoOpSdkEvent implements SdkEvent {
    public static final NoOpSdkEvent INSTANCE = new NoOpSdkEvent();
}
