/*
 * Serializable service record whose six fields are all required, including a list of
 * ServiceDeskBlueprint entries under blueprints.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskServiceComplex")
public data class ServiceDeskServiceComplex(
    val id: String,
    val name: String,
    val sectionId: String,
    val categoryId: String,
    val tapUrl: String,
    val blueprints: List<ServiceDeskBlueprint>
)
