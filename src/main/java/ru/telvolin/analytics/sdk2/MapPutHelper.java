package ru.telvolin.analytics.sdk2;

import java.util.LinkedHashMap;

/**
 * Puts values into a map under the given key: a long boxed, a setting only when it has a value.
 */
public final class MapPutHelper {
    /**
     * Replaces any existing value for key, while that key keeps its original position in the map.
     */
    public static void putLong(long value, LinkedHashMap result, String key) {
        result.put(key, Long.valueOf(value));
    }

    /**
     * Puts a setting's value under key. A setting with no value (a reserved key, an unreadable
     * setting) leaves the key out.
     */
    public static void putSetting(Object value, LinkedHashMap result, String key) {
        if (value != null) {
            result.put(key, value);
        }
    }
}
