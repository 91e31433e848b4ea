/*
 * Suspending contract: gather crash reports as a list of InternalEvent, and cache one event.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

public interface CrashCollectorApi {
    Object collectCrashReports(kotlin.coroutines.Continuation<? super List<InternalEvent>> continuation);

    Object cacheEvent(InternalEvent internalEvent, kotlin.coroutines.Continuation<? super kotlin.Unit> emitContinuation);
}
