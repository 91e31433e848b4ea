/*
 * A named attribute whose value sits in optional slots for a string, a date, a login, an entity
 * link or a badge.
 */
package servicedesk2

import app.files.model.BadgeModel
import app.servicedesk2.ServiceDeskEntityLink

data class ServiceDeskAttributeModel (
    val name: String,
    val stringValue: String?,
    val dateValue: String?,
    val loginValue: String?,
    val linkValue: ServiceDeskEntityLink?,
    val badge: BadgeModel?
)
