package ru.telvolin.analytics.sdk2;

import java.util.LinkedHashMap;

/**
 * Exposes snapshots of the cached emitter events.
 */
public interface CacheSnapshotProvider {
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order entries were added.
     */
    LinkedHashMap getPendingEvents();

    LinkedHashMap getSentEvents();
}
