/*
 * Serializable blueprint entry with a required id, name and tapUrl; the favourite flag and the
 * restriction default to null when absent.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskBlueprint")
data class ServiceDeskBlueprint(
    val id: String,
    val name: String,
    val tapUrl: String,
    val favourite: Boolean? = null,
    val restriction: ServiceDeskBlueprintRestriction? = null,
)
