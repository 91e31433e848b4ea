package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;

public interface EventStore {
    /**
     * emit takes one event and insertEvents takes a batch; both suspend.
     */
    Object emit(InternalEvent event, kotlin.coroutines.Continuation continuation);

    Object insertEvents(ArrayList events, kotlin.coroutines.Continuation continuation);
}
