package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The events kept for crash reports: each event is stored with its session, and a crash is later
 * joined with the events of its session.
 */
public interface EventStore {
    Object saveEvent(InternalEvent event, Continuation<? super Unit> continuation);

    /** The stored events of these sessions. */
    Object loadEvents(ArrayList<String> sessionIds, Continuation<? super List<InternalEvent>> continuation);
}
