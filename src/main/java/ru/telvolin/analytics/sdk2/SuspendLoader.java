/*
 * Suspending source of an InstallationInfo, delivered through the continuation.
 */
package ru.telvolin.analytics.sdk2;

public interface SuspendLoader {
    Object load(kotlin.coroutines.Continuation<? super InstallationInfo> continuation);
}
