@file:OptIn(kotlin.time.ExperimentalTime::class)

package models.duty

import duty.DutyDateSchedule
import duty.DutyMemberSchedule
import duty.DutyTeam
import duty.DutyTeamMember
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Instant

// Who is on duty on a day: the day's shifts under their members' names in the team (the login for one the team
// doesn't list), their hours in the team's offset, the running shift badged and a past one faded; a day the
// schedule doesn't hold, or one without shifts, has nobody.
class DutyScheduleStateTest {
    private fun shift(login: String, start: String, stop: String, active: Boolean?, upcoming: Boolean?) =
        DutyMemberSchedule(login, "Дежурный", Instant.parse(start), Instant.parse(stop), upcoming, active)

    @Test
    fun picksTheDaysMembersOnDuty() {
        val team = DutyTeam("network", utcOffset = 3,
            members = listOf(DutyTeamMember("asmirnova", "Анна Смирнова"), DutyTeamMember("ipetrov", "Иван Петров")))
        val state = DutyScheduleState("network", team, emptyList(), listOf(
            // The server's day may come at any moment of it: the day is its date.
            DutyDateSchedule(Instant.parse("2026-12-14T05:00:00Z"), schedule = listOf(
                shift("asmirnova", "2026-12-14T06:00:00Z", "2026-12-14T18:00:00Z", active = false, upcoming = false))),
            DutyDateSchedule(Instant.parse("2026-12-17T00:00:00Z"), schedule = listOf(
                shift("ipetrov", "2026-12-17T06:00:00Z", "2026-12-17T18:00:00Z", active = true, upcoming = false),
                shift("guest", "2026-12-17T18:00:00Z", "2026-12-18T06:00:00Z", active = false, upcoming = true))),
            DutyDateSchedule(Instant.parse("2026-12-18T00:00:00Z")),
        ))

        assertEquals(listOf(DutyItem("asmirnova", "Анна Смирнова", "Дежурный", "09:00–21:00", isActive = false, showBadge = false)),
            state.itemsOn(LocalDate(2026, 12, 14)))
        assertEquals(listOf(
            DutyItem("ipetrov", "Иван Петров", "Дежурный", "09:00–21:00", isActive = true, showBadge = true),
            DutyItem("guest", "guest", "Дежурный", "21:00–09:00", isActive = true, showBadge = false),
        ), state.itemsOn(LocalDate(2026, 12, 17)))
        assertEquals(emptyList<DutyItem>(), state.itemsOn(LocalDate(2026, 12, 18)))
        assertEquals(emptyList<DutyItem>(), state.itemsOn(LocalDate(2026, 12, 15)))
        assertEquals("2026-12-14T00:00 2026-12-18T00:00", "${state.firstDay} ${state.lastDay}")
    }
}
