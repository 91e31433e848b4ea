/*
 * Builds the JSON text for one metric sample by hand. metric, value and timestamp are each written
 * as quoted strings. They are followed by a labels object with only the keys in
 * ALLOWED_LABEL_KEYS, in that list's order; other label entries are dropped.
 */
package ru.telvolin.analytics.sdk2

class MetricRecord(
    val metric: String,
    val value: String?,
    val timestamp: Long,
    val labels: Map<String, String>
) {
    fun toJson(): String {
        val sb = StringBuilder("{")
        sb.append("\"metric\":\"$metric\",")
        // A null value prints as the text null inside quotes, giving "value":"null".
        sb.append("\"value\":\"${value?.let { escapeJson(it) }}\",")
        sb.append("\"timestamp\":\"$timestamp\",")
        sb.append("\"labels\":{")

        // A comma goes only before the second and later labels written, so missing keys leave no
        // stray comma.
        var first = true
        ALLOWED_LABEL_KEYS.forEach {
            val v = labels[it] ?: return@forEach
            sb.append("${if (first) "" else ","}\"$it\":\"${escapeJson(v)}\"")
            if (first) first = false
        }
        sb.append("}}")
        return sb.toString()
    }

    override fun toString() = toJson()

    companion object {
        internal fun escapeJson(s: String): String {
            val out = StringBuilder()
            for (c in s) {
                when {
                    c == '"' -> out.append("\\\"")
                    c == '\\' -> out.append("\\\\")
                    c < ' ' -> out.append(String.format("\\u%04x", c.code))
                    else -> out.append(c)
                }
            }
            return out.toString()
        }

        val ALLOWED_LABEL_KEYS: List<String> =
            listOf(
                "flow_id",
                "client_id",
                "session_id",
                "session_ttl",
                "session_is_fg",
                "session_timeout_fg",
                "session_timeout_bck",
                "hit_id",
                "global_counter",
                "counter",
                "is_system",
                "hit_type",
                "hit_name",
                "hit_screen_name",
                "user_id"
            )
    }
}
