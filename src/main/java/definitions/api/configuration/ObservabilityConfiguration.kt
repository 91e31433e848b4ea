/*
 * Carries an optional service description, decoded as null when absent.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class ObservabilityConfiguration(
    val serviceDescription: String? = null
)
