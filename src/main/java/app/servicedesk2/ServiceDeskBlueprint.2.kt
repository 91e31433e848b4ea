/*
 * Serializable blueprint with id, name and tapUrl required, plus an optional favourite flag and an
 * optional nested ServiceDeskBlueprintRestriction.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskBlueprint")
public data class ServiceDeskBlueprint(
    val id: String,
    val name: String,
    val tapUrl: String,
    val favourite: Boolean? = null,
    val restriction: ServiceDeskBlueprintRestriction? = null
)
