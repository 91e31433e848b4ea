/*
 * Serializable search group with an optional title and provider list, both defaulting to null.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class DashboardSearchGroup(
    val title: String? = null,
    val providers: List<DashboardSearchProvider>? = null,
)
