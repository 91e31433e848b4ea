/*
 * Holds the full detail of one application as a serializable value, from status, dates and tasks
 * to attachments, approvals and available actions; the file-level opt-in allows the experimental
 * kotlin.time.Instant type.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.servicedesk2

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Only id, name and shareLink have no default, so decoding fails when any is missing; every other
 * field becomes null when its key is absent.
 */
@Serializable
data class ServiceDeskApplicationComplex(
    val id: String,
    val name: String,
    val shareLink: String,
    val status: ServiceDeskApplicationStatus? = null,
    val created: Instant? = null,
    val deadline: Instant? = null,
    val attributes: List<ServiceDeskEntityAttribute>? = null,
    val statusDescription: String? = null,
    val startDescription: String? = null,
    val shortDescription: String? = null,
    val descriptionAttributes: List<ServiceDeskEntityAttribute>? = null,
    val subscribers: List<ServiceDeskSubscriber>? = null,
    val comment: String? = null,
    val attachments: ServiceDeskAttachment? = null,
    val header: String? = null,
    val approvement: List<ServiceDeskApplicationApprovement>? = null,
    val statusTasks: List<ServiceDeskApplicationTask>? = null,
    val executionTasks: List<ServiceDeskApplicationTask>? = null,
    val applicationType: ServiceDeskApplicationType? = null,
    val actions: List<ServiceDeskEntityLink>? = null
)
