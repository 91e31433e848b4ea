package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;

public interface EventStore {
    /**
     * emit takes one event and insertEvents takes a batch; both suspend.
     */
    Object emit(InternalEvent event, EmitContinuation continuation);

    Object insertEvents(ArrayList events, jj.c_2 continuation);
}
