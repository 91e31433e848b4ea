/*
 * Serializable dashboard settings; widgets decode polymorphically, so each concrete widget type
 * must be registered for serialization.
 */
package definitions.api.configuration

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class DashboardConfiguration(
    val widgets: List<@Polymorphic Any>? = null,
    val isSnowEnabled: Boolean? = null
)
