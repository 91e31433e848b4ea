/*
 * Serializable wrapper for filters keyed by string; the filters key is required.
 */
package app.servicedesk2

import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskConfigurationFilters(
    val filters: Map<String, ServiceDeskFilter>
)
