/*
 * Holds a required root incident summary and its child summaries, empty by default; the
 * companion's per-property array caches a lazy list serializer only in the children slot.
 */
package app.serial2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class FirefightingIncidentGroupResponse(
    val root: FirefightingIncidentSummaryResponse,
    val children: List<FirefightingIncidentSummaryResponse> = emptyList(),
) {
    companion object {
        @JvmField
        val childSerializers = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(
                    FirefightingIncidentSummaryResponse.serializer()
                )
            },
        )
    }
}
