/*
 * Supplies the main-thread and default coroutine dispatchers that callers run their work on.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

public interface DispatcherProvider {
   MainCoroutineDispatcher getMainDispatcher();

   CoroutineDispatcher getDefaultDispatcher();
}
