/*
 * Serializable service record whose five string fields have no defaults, so the id, name, section
 * id, category id and tapUrl must all be present.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskService")
data class ServiceDeskService(
    val id: String,
    val name: String,
    val sectionId: String,
    val categoryId: String,
    val tapUrl: String,
)
