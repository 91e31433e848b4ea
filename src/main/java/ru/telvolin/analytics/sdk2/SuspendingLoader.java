/*
 * A single suspend operation, load, seen from Java as taking a Continuation.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendingLoader {
    Object load(kotlin.coroutines.Continuation continuation);
}
