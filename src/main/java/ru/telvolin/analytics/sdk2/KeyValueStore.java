/*
 * Stores string and long values under string keys, reads them with a fallback default, and reports
 * the outcome of writes and removals as booleans.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Set;

public interface KeyValueStore {

    String getString(String key, String defaultValue);

    boolean setString(String key, String value);

    boolean remove();

    Long getLong(String key, Long defaultValue);

    boolean setLong(String key, long value);

    Set<String> filterKeys(Set<String> keys);

    boolean removeKeys(Set<String> keys);
}
