/*
 * Suspending store keyed by a string name: find and delete by name, and upsert a BlockedRequest.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

public interface ConfigStorage {
    Object findById(String name, Continuation continuation);

    Object upsert(BlockedRequest blockedRequest, Continuation continuation);

    Object deleteById(String name, Continuation continuation);
}
