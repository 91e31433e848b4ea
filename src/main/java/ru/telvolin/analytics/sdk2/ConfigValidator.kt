/*
 * Checks a config map before it is used. Every key must be non-blank, keys and values can be at
 * most 200 characters, and the map's Java-serialized size must be no more than 1 MB.
 */
package ru.telvolin.analytics.sdk2

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

internal object ConfigValidator {
    /**
     * Any failed check is returned as a failed Result rather than thrown. An empty map skips the
     * per-entry check but still gets the size check.
     */
    fun validateConfig(config: Map<String, String>) = runCatching {

        if (config.isNotEmpty()) {
            config.forEach { (key, value) ->
                if (key.isBlank() || value.length > 200 || key.length > 200) error(
                    "Key or value in config is empty or too long"
                )
            }
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        ObjectOutputStream(byteArrayOutputStream).use { objectOutputStream ->
            objectOutputStream.writeObject(config)
        }
        val configSizeBytes = byteArrayOutputStream.size()
        // For example, 524288 bytes gives 0.5 MB. The check fails only above 1048576 bytes.
        val configSizeMegaBytes = configSizeBytes.toDouble() / (1024 * 1024)

        check(configSizeMegaBytes <= 1) { "Config size is too large" }

        return@runCatching
    }

}
