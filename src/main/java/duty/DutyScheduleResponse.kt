/*
 * Serializable payload holding one required team and two optional lists of duty rows, null when
 * absent.
 */
package duty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.duty.DutyScheduleResponse")
data class DutyScheduleResponse(
    val team: DutyTeam,
    val duties: List<DutyRow>? = null,
    val myDuties: List<DutyRow>? = null,
)
