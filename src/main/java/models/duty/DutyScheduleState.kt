@file:OptIn(kotlin.time.ExperimentalTime::class)

package models.duty

import app.forms.Identifiable
import duty.DutyDateSchedule
import duty.DutyRow
import duty.DutyTeam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/** The schedule's bar: the team's name, what it does and its star. */
data class DutyScheduleInfo(val title: String, val subtitle: String?, val isFavourite: Boolean)

/**
 * A member on duty on a day, as the schedule's row shows it: the name, the shift and its hours in the team's
 * time. A shift not yet over ([isActive]) is drawn full, a past one faded; the one running now has the badge.
 */
data class DutyItem(
    val login: String,
    val name: String,
    val description: String?,
    val period: String,
    val isActive: Boolean,
    val showBadge: Boolean,
)

/**
 * A team's schedule by day, the model of `/duty/{ID}`: the team, its shifts ([duties], the schedule sheet's rows)
 * and each day's members on duty, keyed by the day's start in [zone] (the view model's `defaultFilter`).
 */
data class DutyScheduleState(
    @JvmField val teamId: String,
    val team: DutyTeam,
    val duties: List<DutyRow>,
    val days: List<DutyDateSchedule>,
    val zone: TimeZone = TimeZone.UTC,
) : Identifiable {
    override val id: String get() = teamId

    val info = DutyScheduleInfo(team.name.orEmpty(), team.info, team.isFavorite == true)

    @JvmField
    val items: Map<Instant, DutyDateSchedule> = days.associateBy { it.date.toLocalDateTime(zone).date.atStartOfDayIn(zone) }

    /** "Мои дежурства" opens the schedule sheet only for a team with shifts. */
    @JvmField
    val canEdit = MutableStateFlow(duties.isNotEmpty())

    /** The first and the last scheduled day: the calendar's months run between them. */
    val firstDay: LocalDateTime? get() = items.keys.minOrNull()?.toLocalDateTime(zone)
    val lastDay: LocalDateTime? get() = items.keys.maxOrNull()?.toLocalDateTime(zone)

    /**
     * Who is on duty on [date]: that day's shifts in the order the server gives them, each under its member's name
     * in the team (the login when the team doesn't list the member), with its hours in the team's offset.
     */
    fun itemsOn(date: LocalDate): List<DutyItem> {
        val teamZone = FixedOffsetTimeZone(UtcOffset(team.utcOffset ?: 0, 0, 0))
        fun time(at: Instant?) = at?.toLocalDateTime(teamZone)?.time?.toString().orEmpty()
        return items[date.atStartOfDayIn(zone)]?.schedule.orEmpty().map { shift ->
            DutyItem(
                login = shift.memberLogin,
                name = team.members?.firstOrNull { it.login == shift.memberLogin }?.name ?: shift.memberLogin,
                description = shift.description,
                period = "${time(shift.periodStart)}–${time(shift.periodStop)}",
                isActive = shift.isActive == true || shift.isUpcoming == true,
                showBadge = shift.isActive == true,
            )
        }
    }
}
