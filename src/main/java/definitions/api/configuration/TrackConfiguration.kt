/*
 * Serializable track configuration carrying only an optional service description, defaulting to
 * null.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class TrackConfiguration(
    val serviceDescription: String? = null,
)
