/*
 * Data class with a single optional dataUrl, null when absent.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class DashboardSearchProvider(
    val dataUrl: String? = null
)
