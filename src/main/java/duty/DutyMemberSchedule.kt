package duty

import date.BirthDate
import kotlinx.serialization.Serializable

/**
 * Every field except memberLogin defaults to null, so a missing key and an explicit null decode to
 * the same value.
 */
@Serializable(with = DutyMemberScheduleSerializer::class)
data class DutyMemberSchedule(
    val memberLogin: String,
    val description: String? = null,
    val periodStart: BirthDate? = null,
    val periodStop: BirthDate? = null,
    val isUpcoming: Boolean? = null,
    val isActive: Boolean? = null,
)
