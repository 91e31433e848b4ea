/*
 * Coroutine context element that receives exceptions no coroutine in its context caught, and only
 * logs them under the MA_ANR_WATCHDOG tag.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import ru.telvolin.analytics.sdk2.logger.Logger;

public final class AnrWatchdogExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Callers must pass CoroutineExceptionHandler.Key so the context finds this element as its
     * exception handler.
     */
    public AnrWatchdogExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Logger.e("MA_ANR_WATCHDOG", "Error on trackAnrError", exception);
    }
}
