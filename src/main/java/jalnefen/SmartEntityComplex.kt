package jalnefen

import datetime.BirthDate
import form.FormEntityAttributeBadge
import jn.h0_2
import kotlinx.serialization.Serializable

/**
 * id, group and title have no defaults and must be present when decoding; every other field may be
 * absent and then stays null.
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
    val descriptionAttributes: List<SmartEntityDescriptionAttribute>? = null,
    val shortDescription: String? = null,
    val shareLink: String? = null,
    @Serializable(with = h0_2::class)
    val submitDate: BirthDate? = null,
    val deadline: SmartEntityDeadline? = null,
    val users: List<SmartUser>? = null,
    val actions: List<SmartEntityAction>? = null,
    val badges: List<FormEntityAttributeBadge>? = null,
    val properties: List<SmartEntityProperty>? = null,
    val attributes: List<SmartEntityAttribute>? = null,
    val banner: String? = null,
    val hint: SmartEntityHintResponse? = null
)
