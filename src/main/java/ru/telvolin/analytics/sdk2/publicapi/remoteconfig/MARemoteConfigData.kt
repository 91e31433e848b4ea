package ru.telvolin.analytics.sdk2.publicapi.remoteconfig

import org.json.JSONArray
import org.json.JSONObject

/**
 * Wrapper for remote config parameters
 * @property[data] map of parameters
 */
class MARemoteConfigData(
    val data: Map<String, Any?>
) {
    /**
     * Get string value by param name
     * @return result or null, if param is null
     */
    fun stringValue(key: String): String? = data[key]?.toString()

    /**
     * Get long value by param name
     * @return result or null, if param is null or parsing failed
     */
    fun longValue(key: String): Long? = data[key]?.toString()?.toLongOrNull()

    /**
     * Get boolean value by param name.
     * @return result or null, if param is null or parsing failed
     */
    fun booleanValue(key: String): Boolean? = data[key]?.toString()?.toBooleanStrictOrNull()

    /**
     * Get JSONObject value by param name
     * @return result or null, if param is null or parsing failed
     */
    fun jsonObject(key: String): JSONObject? = runCatching { data[key]?.toString()?.let { JSONObject(it) } }.getOrNull()

    /**
     * Get JSONArray value by param name
     * @return result or null, if param is null or parsing failed
     */
    fun jsonArray(key: String): JSONArray? = runCatching { data[key]?.toString()?.let { JSONArray(it) } }.getOrNull()
}
