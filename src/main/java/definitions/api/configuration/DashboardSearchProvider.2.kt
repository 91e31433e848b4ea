package definitions.api.configuration

import kotlinx.serialization.Serializable

/**
 * dataUrl defaults to null, so a provider entry without it still decodes.
 */
@Serializable
data class DashboardSearchProvider(
    val dataUrl: String? = null,
)
