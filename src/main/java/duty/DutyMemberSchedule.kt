/*
 * Models one member's duty slot: a required login plus an optional description, period bounds and
 * upcoming/active flags, all null when missing.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package duty

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class DutyMemberSchedule(
    val memberLogin: String,
    val description: String? = null,
    val periodStart: Instant? = null,
    val periodStop: Instant? = null,
    val isUpcoming: Boolean? = null,
    val isActive: Boolean? = null,
)
