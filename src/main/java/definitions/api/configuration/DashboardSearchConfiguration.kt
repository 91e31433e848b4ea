/*
 * Serializable configuration holding optional dashboard search groups; a missing field decodes as
 * null.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class DashboardSearchConfiguration(
    val groups: List<DashboardSearchGroup>? = null,
)
