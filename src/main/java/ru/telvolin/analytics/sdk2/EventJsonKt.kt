/*
 * Builds DeepLinkData from a JSON string: the text is read into ordered maps down to a fixed
 * depth, then the location and params keys are cast. Bad JSON, missing keys or wrong types all
 * give null.
 */
package ru.telvolin.analytics.sdk2

import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
internal fun jsonToMap(depth: Int, obj: JSONObject): LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>().apply {
    obj.keys().forEach {
        val value = obj[it]

        this[it] = when {
            // With depth 3 from parseEvent, objects nested four levels below the root are kept as
            // JSON text, not maps.
            value is JSONObject && depth == 0 -> value.toString()
            value is JSONObject -> jsonToMap(depth - 1, value)
            else -> value
        }
    }
}

internal fun String.parseEvent(): DeepLinkData? {
    return runCatching {
        val map = jsonToMap(3, JSONObject(this))

        @Suppress("UNCHECKED_CAST")
        DeepLinkData(
            map["location"] as String,
            map["params"] as Map<String, Any>
        )
    }.getOrNull()
}
