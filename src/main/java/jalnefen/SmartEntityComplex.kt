/*
 * Holds the full record of one smart entity, read and written by the plugin-generated
 * kotlinx.serialization serializer. The file-wide opt-in covers kotlin.time.Instant, which
 * submitDate uses and which sits behind ExperimentalTime.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package jalnefen

import kotlin.time.Instant
import form.FormEntityAttributeBadge
import form.FormEntityAttribute
import form.FormEntityLink
import app.data.response.BaseEnumType
import kotlinx.serialization.Serializable

/**
 * id, group and title have no defaults, so decoding fails without them. Every other property may
 * be missing and then takes null.
 */
@Serializable
data class SmartEntityComplex(
    val id: String,
    val group: SmartEntityGroup,
    val title: String,
    val assignedGroup: SmartEntityAssignedGroup? = null,
    val impact: SmartEntityImpact? = null,
    val status: SmartEntityStatus? = null,
    val blocker: SmartEntityBlocker? = null,
    val blockInterval: Int? = null,
    val header: String? = null,
    val description: String? = null,
    val descriptionAttributes: List<FormEntityAttribute>? = null,
    val shortDescription: String? = null,
    val shareLink: String? = null,
    val submitDate: Instant? = null,
    val deadline: SmartEntityDeadline? = null,
    val users: List<SmartUser>? = null,
    val actions: List<FormEntityLink>? = null,
    val badges: List<FormEntityAttributeBadge>? = null,
    val properties: List<BaseEnumType>? = null,
    val attributes: List<FormEntityAttribute>? = null,
    val banner: String? = null,
    val hint: SmartEntityHintResponse? = null
)
