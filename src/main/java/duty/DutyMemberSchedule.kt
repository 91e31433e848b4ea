@file:OptIn(kotlin.time.ExperimentalTime::class)

package duty

import kotlin.time.Instant as BirthDate
import kotlinx.serialization.Serializable

/**
 * Every field except memberLogin defaults to null, so a missing key and an explicit null decode to
 * the same value.
 */
@Serializable
data class DutyMemberSchedule(
    val memberLogin: String,
    val description: String? = null,
    val periodStart: BirthDate? = null,
    val periodStop: BirthDate? = null,
    val isUpcoming: Boolean? = null,
    val isActive: Boolean? = null,
)
