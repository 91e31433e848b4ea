/*
 * Lightweight form of an application, holding its id, its name, an optional creation string and
 * its badges.
 */
package servicedesk2

import app.files.model.BadgeModel
import app.forms.Identifiable

data class ServiceDeskApplicationSimpleModel(
    override val id: String,
    val created: String?,
    val name: String,
    val badges: ArrayList<BadgeModel>
): Identifiable
