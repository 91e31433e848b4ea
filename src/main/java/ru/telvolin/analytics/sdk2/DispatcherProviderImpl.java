/*
 * Hands out coroutine dispatchers for background work and for main-thread work.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DispatcherProviderImpl implements DispatcherProvider {
    @Override
    public final CoroutineDispatcher getDefaultDispatcher() {
        // The background dispatcher is the IO pool rather than Dispatchers.Default, so tasks sent
        // here may block on disk or network.
        return Dispatchers.getIO();
    }

    @Override
    public final MainCoroutineDispatcher getMainDispatcher() {
        return Dispatchers.getMain();
    }
}
