/*
 * Describes the project a track belongs to, with an optional key, name and list of attribute group
 * visibilities, all defaulting to null.
 */
package api.track

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
@StabilityInferred(parameters = 1)
data class TrackProjectResponse(
    val key: String? = null,
    val name: String? = null,
    val attributes: List<TrackAttributeGroupVisibilityResponse>? = null,
) {
    /**
     * PUBLICATION lets threads race to build the list serializer but publishes one instance;
     * entries 0 and 1 stay null.
     */
    companion object {
        // Lazily created element serializers, indexed like the descriptor's elements
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(TrackAttributeGroupVisibilityResponse.serializer()) },
        )
    }
}
