/*
 * Single-method mapping from a public Event to an InternalEvent.
 */
package ru.telvolin.analytics.sdk2;

import ru.telvolin.analytics.sdk2.publicapi.event.Event;

public interface PreCacheShrinker {
    InternalEvent map(Event event);
}
