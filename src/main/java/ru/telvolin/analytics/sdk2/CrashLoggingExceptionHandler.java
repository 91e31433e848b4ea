/*
 * Sends every exception that reaches the coroutine exception handler to the session module's error
 * tracking. It is placed in a coroutine context so that failures there are recorded rather than
 * only thrown.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CrashLoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final AnalyticsComponents components;

    public CrashLoggingExceptionHandler(CoroutineExceptionHandler.Key key, AnalyticsComponents analyticsComponents) {
        // The key passed up registers this element under that key in a coroutine context, so
        // callers must pass the exception-handler key for coroutines to find it.
        super(key);
        this.components = analyticsComponents;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        // The module is fetched again on each failure, so it is only needed once a coroutine
        // actually fails.
        this.components.getSessionModule().getValue().trackError(throwable);
    }
}
