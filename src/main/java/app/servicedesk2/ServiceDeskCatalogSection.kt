/*
 * Holds one catalog section read from JSON through kotlinx.serialization, with its categories
 * nested inside.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the four keys is missing.
 */
@Serializable
data class ServiceDeskCatalogSection(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String,
    @SerialName("tapUrl")
    val tapUrl: String,
    @SerialName("categories")
    val categories: List<ServiceDeskCatalogCategory>
)
