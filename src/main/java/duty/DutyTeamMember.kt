/*
 * Serializable team member keyed by a required login; name, contact lists and role are optional
 * and default to null.
 */
package duty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.duty.DutyTeamMember")
data class DutyTeamMember(
    val login: String,
    val name: String? = null,
    val emails: List<String>? = null,
    val phones: List<String>? = null,
    val role: String? = null,
)
