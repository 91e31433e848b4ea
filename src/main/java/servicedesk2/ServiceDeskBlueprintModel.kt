/*
 * Immutable blueprint entry with an id, name, tap URL, favourite flag and optional restriction.
 */
package servicedesk2

import app.servicedesk2.ServiceDeskBlueprintRestriction

data class ServiceDeskBlueprintModel(
    val id: String,
    val name: String,
    val tapUrl: String,
    val favourite: Boolean,
    val restriction: ServiceDeskBlueprintRestriction?
)
