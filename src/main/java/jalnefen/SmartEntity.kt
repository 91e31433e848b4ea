/*
 * Declares the serializable model of one entity as read from or written to the API under the
 * serial name given below. Only id, group and title are required; every other field defaults to
 * null, so it may be absent from the input. The file opts in to the experimental time API because
 * submitDate uses kotlin.time.Instant.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package jalnefen

import kotlin.time.Instant
// The item types by the names that SmartEntityComplex, the same entity, gives its slots.
import form.FormEntityLink
import form.FormEntityAttributeBadge
import app.data.response.BaseEnumType as SmartProperty
import form.FormEntityAttribute
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null list means the field was absent, which is distinct from an empty list;
 * descriptionAttributes and attributesPreview share the item type FormEntityAttribute.
 */
@Serializable
@SerialName("definitions.api.veltalix.SmartEntity")
data class SmartEntity(
    val id: String,
    val group: SmartEntityGroup,
    val title: String,
    val assignedGroup: SmartEntityAssignedGroup? = null,
    val impact: SmartEntityImpact? = null,
    val status: SmartEntityStatus? = null,
    val blocker: SmartEntityBlocker? = null,
    val blockInterval: Int? = null,
    val secondaryTitle: SmartEntityTitle? = null,
    val recentSearchIcon: SmartEntityIcon? = null,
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
    val properties: List<SmartProperty>? = null,
    val attributesPreview: List<FormEntityAttribute>? = null,
)
