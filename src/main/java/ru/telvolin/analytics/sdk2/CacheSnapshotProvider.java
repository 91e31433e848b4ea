package ru.telvolin.analytics.sdk2;

import java.util.LinkedHashMap;

/**
 * Exposes a device-parameter group's collected values and the time each one took to collect.
 */
public interface CacheSnapshotProvider {
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order entries were added.
     */
    LinkedHashMap getDurations();

    LinkedHashMap getValues();
}
