package ru.telvolin.analytics.sdk2

/**
 * The block runs only when the list has elements.
 */
suspend inline fun <T> ArrayList<T>.runIfNotEmpty(block: suspend (ArrayList<T>) -> Unit) {
    if (isNotEmpty()) {
        block(this)
    }
}

/**
 * Lists become arrays, maps become objects with keys quoted via toString, and numbers and booleans
 * stay bare. Quotes, backslashes and control characters in strings and keys are escaped. Example:
 * listOf(1, "a") gives [1, "a"].
 */
fun Any?.toJsonString(): String {
    return runCatching {
        when (this) {
            is List<*> -> {
                val data = map { it.toJsonString() }
                return data.joinToString(prefix = "[", postfix = "]")
            }

            is Map<*, *> -> {
                val data = this.map { entry ->
                    val value = entry.value.toJsonString()
                    "\"${MetricRecord.escapeJson(entry.key.toString())}\":$value"
                }
                data.joinToString(prefix = "{", postfix = "}")
            }

            is String -> "\"${MetricRecord.escapeJson(this)}\""
            is Number, is Boolean -> toString()
            else -> "\"${MetricRecord.escapeJson(toString())}\""
        }
    }
        .recoverCatching {
            "uconvertable:" + toString()
        }
        .getOrThrow()
}

/**
 * A null value leaves any existing entry for key unchanged.
 */
inline fun <V> MutableMap<String, V>.putIfNotNull(key: String, value: V?) {
    if (value != null) {
        put(key, value)
    }
}
