/*
 * Holds one product summary for a serialized response. Only id is required, and every other
 * property is nullable with a null default, so a missing key and an explicit null decode to the
 * same value. The companion's childSerializers array uses the same 22 indices as
 * FirefightingProductSummaryResponseSerializer's descriptor, and that serializer reads it for the
 * three List<String> properties.
 */
package app.serial2

import jalnefen.SmartEntityHintResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.files.model.ThemeColor
import app.files.model.ThemePaint

@Serializable
data class FirefightingProductSummaryResponse(
    val id: String,
    val name: String? = null,
    val badges: List<String>? = null,
    val tapUrl: String? = null,
    val affectedProducts: List<String>? = null,
    val affectedProductsUrl: String? = null,
    val incidentsUrl: String? = null,
    val productUrl: String? = null,
    val attributes: List<String>? = null,
    val hint: SmartEntityHintResponse? = null,
    val generateHintUrl: String? = null,
    val rootIncidentNumber: String? = null,
    val background: ThemePaint? = null,
    val titleColor: ThemeColor? = null,
    val secondary: String? = null,
    val rootIncidentDuration: String? = null,
    val rootIncidentDurationIcon: String? = null,
    val heading: String? = null,
    val rootIncidentDurationColor: ThemeColor? = null,
    val rootIncidentDurationIconColor: ThemeColor? = null,
    val rootIncidentDurationTooltip: String? = null,
    val incidentGroupsUrl: String? = null
) {
    companion object {
        /**
         * Only indices 2, 4 and 8 (badges, affectedProducts, attributes) hold a serializer, and
         * the serializer applies !! at just those indices. PUBLICATION mode lets racing threads
         * each build a ListSerializer, but they all see one published value.
         */
        val childSerializers = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }
}
