/*
 * Supplies web session IDs as a shared flow and builds a session query item for a given input,
 * either by suspending or by blocking.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

public interface WebSessionProvider {
    SharedFlow<String> sessionIdFlow();

    Object getWebSessionQueryItemAsync(String input, Continuation<? super String> continuation);

    /**
     * This blocking form declares InterruptedException, so callers must handle an interrupted
     * wait.
     */
    String getWebSessionQueryItemBlocking(String input) throws InterruptedException;

    Object applyConsent(boolean forEvent, boolean system, Continuation<? super Session> continuation);

    Integer lookupPriority(String first, String second);

    Flow<Session> observeEvents();
}
