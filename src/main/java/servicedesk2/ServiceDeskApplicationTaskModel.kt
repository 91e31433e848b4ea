/*
 * A task inside an application. It has a required id, title, name and worklog, plus optional
 * status display fields, a reply prompt and button text, a reply form URL and a resolution.
 */
package servicedesk2

import app.files.model.SharedColor
import app.forms.Identifiable

data class ServiceDeskApplicationTaskModel(
    override val id: String,
    val title: String,
    val name: String,
    val statusIcon: String?,
    val statusDescription: String?,
    val statusColor: SharedColor?,
    val replyComment: String?,
    val replyButtonText: String?,
    val replyFormUrl: String?,
    val resolution: String?,
    val worklog: List<ServiceDeskApplicationTaskWorklogItemModel>
): Identifiable
