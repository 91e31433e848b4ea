/*
 * Serializable team record whose only required field is id, which also satisfies Identifiable; all
 * other fields default to null, so input missing those keys still decodes.
 */
package duty

import app.forms.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name, so renaming or moving the class leaves that name
 * unchanged.
 */
@Serializable
@SerialName("definitions.api.duty.DutyTeam")
data class DutyTeam(
    override val id: String,
    val name: String? = null,
    val utcOffset: Int? = null,
    val emails: List<String>? = null,
    val phones: List<String>? = null,
    val info: String? = null,
    val isFavorite: Boolean? = null,
    val isEmergency: Boolean? = null,
    val members: List<DutyTeamMember>? = null,
    val onDuty: List<DutyTeamMember>? = null,
    val shareLink: String? = null,
) : Identifiable
