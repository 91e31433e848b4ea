/*
 * Serializable section holding its service groups, tap URL and optional light and dark icons.
 */
package app.servicedesk2

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * SerialName maps propertySize to the JSON key "size"; id, name, tapUrl and groups must be
 * present.
 */
@Serializable
data class ServiceDeskSectionComplex(
    val id: String,
    val name: String,
    val tapUrl: String,
    val groups: List<ServiceDeskServiceGroup>,
    @SerialName("size") val propertySize: ServiceDeskPropertySize? = null,
    val iconUrlLight: String? = null,
    val iconUrlDark: String? = null
)
