/*
 * Application status made of a required id plus an optional display name, color and image
 * reference.
 */
package servicedesk2

import app.files.model.SharedColor
import app.forms.Identifiable

data class ServiceDeskApplicationStatusModel(
    override val id: String,
    val name: String?,
    val color: SharedColor?,
    val image: String?
): Identifiable
