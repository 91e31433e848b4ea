package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.flow.Flow;

public interface UpdatesProvider {
   /**
    * Update values arrive as a Flow, consumed by collecting it in a coroutine.
    */
   Flow<Update> observeUpdates();
}
