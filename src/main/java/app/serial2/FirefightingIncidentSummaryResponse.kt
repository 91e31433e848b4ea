/*
 * Describes one incident summary where only id is required and every other property has a default.
 */
package app.serial2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class FirefightingIncidentSummaryResponse(
    val id: String,
    val number: String? = null,
    val priority: Int = 0,
    val priorityLabel: String? = null,
    val title: String? = null,
    val tapUrl: String? = null,
    val badges: List<FirefightingProductMetaResponse>? = null,
    val secondary: String? = null,
) {
    companion object {
        /**
         * Serializers are indexed by property position; only slot 6, badges, is filled, and
         * PUBLICATION mode may build it twice under concurrent first use but publishes one
         * instance.
         */
        @JvmField
        val childSerializers = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(
                    FirefightingProductMetaResponse.serializer()
                )
            },
            null,
        )
    }
}
