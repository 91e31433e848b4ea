/*
 * Holds incident groups, empty by default, and a required count; the companion's per-property
 * array has a lazy list serializer in the groups slot and null for count.
 */
package app.serial2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class FirefightingIncidentGroupsResponse(
    val groups: List<FirefightingIncidentGroupResponse> = emptyList(),
    val count: Int,
) {
    companion object {
        @JvmField
        val childSerializers = arrayOf<Lazy<KSerializer<*>>?>(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(
                    FirefightingIncidentGroupResponse.serializer()
                )
            },
            null,
        )
    }
}
