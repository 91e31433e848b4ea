package ru.telvolin.analytics.sdk2;

import java.util.LinkedHashMap;

/**
 * Puts a converted long value into a map under the given key.
 */
public final class MapPutHelper {
    /**
     * Replaces any existing value for key, while that key keeps its original position in the map.
     */
    public static void putLong(long value, LinkedHashMap result, String key) {
        result.put(key, rm.c_2.e(value));
    }
}
