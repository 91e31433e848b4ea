/*
 * One worklog entry of a task. It pairs optional author details and text with a required
 * TextDirection and a non-null list of attachment summaries.
 */
package servicedesk2

import app.forms.Identifiable
import app.servicedesk2.TextDirection

data class ServiceDeskApplicationTaskWorklogItemModel(
    override val id: String,
    val title: String?,
    val timeCreated: String?,
    val direction: TextDirection,
    val description: String?,
    val authorLogin: String?,
    val authorName: String?,
    val authorDescription: String?,
    val authorImageUrl: String?,
    val files: List<ServiceDeskAttachmentModel>
): Identifiable
