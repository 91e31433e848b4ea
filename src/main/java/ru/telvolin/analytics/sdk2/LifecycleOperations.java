/*
 * Three suspending lifecycle calls, flush, start and stop, each taking a continuation typed for
 * InstallationInfo.
 */
package ru.telvolin.analytics.sdk2;

public interface LifecycleOperations {
    Object flush(kotlin.coroutines.Continuation<? super InstallationInfo> continuation);

    Object start(kotlin.coroutines.Continuation<? super InstallationInfo> continuation);

    Object stop(kotlin.coroutines.Continuation<? super InstallationInfo> continuation);
}
