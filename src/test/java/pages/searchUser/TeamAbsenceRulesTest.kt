package pages.searchUser

import absence.AbsenceEntry
import calendar.AbsenceMonthRequest
import calendar.findEntry
import dates.SimpleDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.employees.UserTeamAbsenceViewModel

// The team calendar's rules: the header's month step rolls the year over and asks for the month's first day, and a
// day of the grid is marked by the entry whose days hold it (both ends count, an entry without an end is its first
// day alone, one without a start marks nothing).
@RunWith(RobolectricTestRunner::class)
class TeamAbsenceRulesTest {
    @Test
    fun theMonthStepRollsTheYearOver() {
        val model = UserTeamAbsenceViewModel()
        MonthStepAction(YearMonth.of(2026, 12), model, 1)()
        assertEquals(AbsenceMonthRequest(2027, 1, 1), model.selectedDateState.value)
        MonthStepAction(YearMonth.of(2027, 1), model, 0)()
        assertEquals(AbsenceMonthRequest(2026, 12, 1), model.selectedDateState.value)
        MonthStepAction(YearMonth.of(2026, 3), model, 0)()
        assertEquals(AbsenceMonthRequest(2026, 2, 1), model.selectedDateState.value)
    }

    private fun entry(label: String, from: SimpleDate?, to: SimpleDate?) = AbsenceEntry(from, to, label, null, null, null, null, null)

    @Test
    fun aDayIsMarkedByTheEntryThatHoldsIt() {
        val vacation = entry("Отпуск", SimpleDate(2026, 7, 6), SimpleDate(2026, 7, 19))
        val trip = entry("Командировка", SimpleDate(2026, 3, 10), null)
        val days = listOf(entry("Без даты", null, SimpleDate(2026, 3, 11)), vacation, trip)
        assertEquals(vacation, findEntry(days, SimpleDate(2026, 7, 6)))
        assertEquals(vacation, findEntry(days, SimpleDate(2026, 7, 19)))
        assertNull(findEntry(days, SimpleDate(2026, 7, 20)))
        assertEquals(trip, findEntry(days, SimpleDate(2026, 3, 10)))
        assertNull(findEntry(days, SimpleDate(2026, 3, 11)))
    }
}
