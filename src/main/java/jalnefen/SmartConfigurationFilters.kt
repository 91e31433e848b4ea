/*
 * Serializable wrapper for a string-to-string filter map; the companion's PUBLICATION lazy may
 * build the map serializer on several threads at once but keeps only one.
 */
package jalnefen

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class SmartConfigurationFilters(
    val filters: Map<String, String>
) {
    companion object {
        // Field serializers, created lazily on first use
        val childSerializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) }
        )
    }
}
