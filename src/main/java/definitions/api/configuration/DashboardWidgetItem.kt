/*
 * Wraps a single required dataUrl; decoding fails without it.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class DashboardWidgetItem(
    val dataUrl: String
)
