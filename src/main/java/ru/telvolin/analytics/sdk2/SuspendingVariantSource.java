/*
 * A suspending fetch that completes with a list of InstallationInfo.
 */
package ru.telvolin.analytics.sdk2;

public interface SuspendingVariantSource {
   Object fetch(kotlin.coroutines.Continuation<? super java.util.List<InstallationInfo>> continuation);
}
