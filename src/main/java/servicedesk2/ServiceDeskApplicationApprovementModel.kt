/*
 * Immutable record of one approval entry, combining the approver's login, name and description, a
 * status icon and color, and an optional list of approval comments.
 */
package servicedesk2

import app.files.model.SharedColor
import app.forms.Identifiable

data class ServiceDeskApplicationApprovementModel(
    override val id: String,
    val login: String?,
    val name: String?,
    val description: String?,
    val statusIcon: String?,
    val statusColor: SharedColor?,
    val approvementComments: List<ServiceDeskApplicationApprovementCommentModel>?
): Identifiable
