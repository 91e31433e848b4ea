/*
 * Describes a service desk category by id, name and section id, with its blueprints and an
 * optional FormEmptyScreen that defaults to null.
 */
package app.servicedesk2

import form.FormEmptyScreen
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskCategoryComplex")
data class ServiceDeskCategoryComplex(
    val id: String,
    val name: String,
    val sectionId: String,
    val blueprints: List<ServiceDeskBlueprint>,
    val emptyScreen: FormEmptyScreen? = null,
)
