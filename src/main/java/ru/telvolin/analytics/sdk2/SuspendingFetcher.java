/*
 * A single suspend operation, fetch, seen from Java as taking a Continuation.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendingFetcher {
    Object fetch(kotlin.coroutines.Continuation continuation);
}
