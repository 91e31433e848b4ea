package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.flow.Flow;

public interface UpdatesProvider {
   /**
    * Connection types arrive as a Flow, consumed by collecting it in a coroutine.
    */
   Flow<ConnectionType> observeUpdates();
}
