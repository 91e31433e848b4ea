package ru.telvolin.analytics.sdk2

/**
 * The block runs only when the list has elements.
 */
suspend inline fun ArrayList<Any?>.runIfNotEmpty(block: suspend ArrayList<Any?>.() -> Unit) {
    if (isNotEmpty()) {
        block()
    }
}

/**
 * Lists become arrays, maps become objects with keys quoted via toString, and numbers and booleans
 * stay bare. Example: listOf(1, "a") gives [1, "a"].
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
                    "\"${entry.key}\":$value"
                }
                data.joinToString(prefix = "{", postfix = "}")
            }

            is String -> "\"$this\""
            is Number, is Boolean -> toString()
            else -> "\"$this\""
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
inline fun MutableMap<String, Any?>.putIfNotNull(key: String, value: Any?) {
    if (value != null) {
        put(key, value)
    }
}
