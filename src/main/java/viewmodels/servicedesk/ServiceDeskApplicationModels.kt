@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.servicedesk

import app.files.model.BadgeModel
import app.servicedesk2.ServiceDeskApplicationApprovement
import app.servicedesk2.ServiceDeskApplicationComplex
import app.servicedesk2.ServiceDeskApplicationTask
import app.servicedesk2.ServiceDeskApplicationTaskWorklogItem
import app.servicedesk2.ServiceDeskEntityAttribute
import app.servicedesk2.TextDirection
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import servicedesk2.ServiceDeskApplicationApprovementCommentModel
import servicedesk2.ServiceDeskApplicationApprovementModel
import servicedesk2.ServiceDeskApplicationApprovementStageModel
import servicedesk2.ServiceDeskApplicationComplexModel
import servicedesk2.ServiceDeskApplicationStatusModel
import servicedesk2.ServiceDeskApplicationTaskModel
import servicedesk2.ServiceDeskApplicationTaskWorklogItemModel
import servicedesk2.ServiceDeskAttachmentModel
import servicedesk2.ServiceDeskAttributeModel
import servicedesk2.ServiceDeskSubscriberModel

// The service desk's application as its screens show it: the server's answer mapped to the models
// of servicedesk2 (dates as day.month.year hour:minute in the device's zone).

private val json = Json { ignoreUnknownKeys = true }

private fun kotlin.time.Instant.format(): String =
    DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(ZoneId.systemDefault())
        .format(java.time.Instant.ofEpochMilli(toEpochMilliseconds()))

fun ServiceDeskApplicationComplex.toModel() = ServiceDeskApplicationComplexModel(
    id = id,
    name = name,
    status = status?.let { ServiceDeskApplicationStatusModel(it.statusId, it.name, it.color, it.image) },
    statusTasks = statusTasks?.map { it.toModel() },
    executionTasks = executionTasks?.map { it.toModel() },
    approvement = approvement?.let { listOf(ServiceDeskApplicationApprovementStageModel(id, it.mapIndexed { i, a -> a.toModel(i) })) },
    created = created?.format(),
    deadline = deadline?.format(),
    attributes = attributes.orEmpty().map { it.toModel() },
    statusDescription = statusDescription,
    startDescription = startDescription,
    shortDescription = shortDescription,
    descriptionAttributes = descriptionAttributes.orEmpty().map { it.toModel() },
    subscribers = subscribers.orEmpty().map { ServiceDeskSubscriberModel(it.login, it.phoneNumber, it.email, it.notificationType) },
    comment = comment,
    attachments = ServiceDeskAttachmentModel(attachments?.count ?: 0, attachments?.files.orEmpty()),
    header = header,
    actions = actions,
    shareLink = shareLink,
)

fun ServiceDeskEntityAttribute.toModel() = ServiceDeskAttributeModel(
    name = name.orEmpty(),
    stringValue = stringValue,
    dateValue = dateValue?.format(),
    loginValue = loginValue,
    linkValue = linkValue,
    badge = badge?.let { BadgeModel(label = it.label) },
)

/** An approver's row; the position keeps two approvers of one login apart. */
fun ServiceDeskApplicationApprovement.toModel(index: Int) = ServiceDeskApplicationApprovementModel(
    id = "$index:${login.orEmpty()}",
    login = login,
    name = name,
    description = status?.description ?: description,
    statusIcon = status?.icon,
    statusColor = status?.iconColor,
    approvementComments = (approvementComments ?: comments)?.map { ServiceDeskApplicationApprovementCommentModel(it.title, it.text) },
)

fun ServiceDeskApplicationTask.toModel() = ServiceDeskApplicationTaskModel(
    id = id.orEmpty(),
    title = name.orEmpty(),
    name = name.orEmpty(),
    statusIcon = status?.icon,
    statusDescription = status?.description,
    statusColor = status?.iconColor,
    replyComment = replyComment,
    replyButtonText = replyButtonText,
    replyFormUrl = replyFormUrl,
    resolution = resolution,
    worklog = worklog.orEmpty().mapIndexed { index, entry -> entry.toWorklogItem(index) },
)

/** A worklog entry as the server sends it; one without an id is known by its position. */
fun JsonElement.toWorklogItem(index: Int): ServiceDeskApplicationTaskWorklogItemModel {
    val item = json.decodeFromJsonElement(ServiceDeskApplicationTaskWorklogItem.serializer(), this)
    return ServiceDeskApplicationTaskWorklogItemModel(
        id = item.id ?: index.toString(),
        title = item.title,
        timeCreated = item.timeCreated?.format(),
        direction = item.direction ?: TextDirection.Ltr,
        description = item.description,
        authorLogin = item.authorLogin,
        authorName = item.authorName,
        authorDescription = item.authorDescription,
        authorImageUrl = item.authorImageUrl,
        files = listOfNotNull(item.attachments?.let { ServiceDeskAttachmentModel(it.count ?: 0, it.files.orEmpty()) }),
    )
}
