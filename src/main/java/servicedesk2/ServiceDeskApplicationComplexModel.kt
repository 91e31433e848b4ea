/*
 * Full detail record of one application. It gathers status, the status and execution task lists,
 * approval stages, attributes, attachments, descriptions and a share link into one immutable value
 * built from the sibling models in this package.
 */
package servicedesk2

import app.forms.Identifiable

/**
 * Only id, name, attributes, descriptionAttributes, subscribers and attachments are non-nullable;
 * every other field may be null.
 */
data class ServiceDeskApplicationComplexModel (
    override val id: String,
    val name: String,

    val status: ServiceDeskApplicationStatusModel?,

    val statusTasks: List<ServiceDeskApplicationTaskModel>?,
    val executionTasks: List<ServiceDeskApplicationTaskModel>?,

    val approvement: List<ServiceDeskApplicationApprovementStageModel>?,

    val created: String?,
    val deadline: String?,

    val attributes: List<ServiceDeskAttributeModel>,

    val statusDescription: String?,
    val startDescription: String?,
    val shortDescription: String?,
    val descriptionAttributes: List<ServiceDeskAttributeModel>,

    val subscribers: List<Any>,

    val comment: String?,

    val attachments: ServiceDeskAttachmentModel,

    val header: String?,
    val actions: List<Any>?,
    val shareLink: String?
): Identifiable
