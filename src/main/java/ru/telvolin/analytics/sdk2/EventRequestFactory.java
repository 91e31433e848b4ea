/*
 * Builds requests from an EmitterEvent and an index: a batch request over sessions, or a single
 * one.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

public interface EventRequestFactory {
    EnrichedEvent createBatchRequest(EmitterEvent event, int index, int count, boolean flag, List<SessionWithRemovedEvent> sessions);

    RichEmitterError createRequest(EmitterEvent event, int index);
}
