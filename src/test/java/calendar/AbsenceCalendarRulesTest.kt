package calendar

import app.pager.PayloadHolder
import delegates.ProviderDelegate
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import models.HolidayItemModel
import models.UserAbsenceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The absence calendar's rules: which item marks a day (a period's both ends count, a period without an end is its
// first day alone, holidays come before absences), and the year pager (a failed year stays next and says why).
class AbsenceCalendarRulesTest {
    private fun item(label: String, from: LocalDate?, to: LocalDate?) =
        HolidayItemModel(from, to, label, label, null, null, null, null, null, null, null, null)

    @Test
    fun aDayIsMarkedByThePeriodsThatHoldIt() {
        val vacation = item("Отпуск", LocalDate(2026, 7, 6), LocalDate(2026, 7, 19))
        val trip = item("Командировка", LocalDate(2026, 3, 10), null)
        val holiday = item("Праздник", LocalDate(2026, 7, 6), LocalDate(2026, 7, 6))
        val groups = listOf(UserAbsenceItem(emptyList(), listOf(vacation, trip, item("Без даты", null, null)), 2026))
        assertEquals(vacation, groups.findHoliday(LocalDate(2026, 7, 6)))
        assertEquals(vacation, groups.findHoliday(LocalDate(2026, 7, 19)))
        assertNull(groups.findHoliday(LocalDate(2026, 7, 20)))
        assertEquals(trip, groups.findHoliday(LocalDate(2026, 3, 10)))
        assertNull(groups.findHoliday(LocalDate(2026, 3, 11)))
        assertEquals(holiday, listOf(UserAbsenceItem(listOf(holiday), listOf(vacation), 2026)).findHoliday(LocalDate(2026, 7, 6)))
    }

    @Test
    fun aFailedYearStaysNextAndItsFailureShows() = runBlocking {
        val years = mutableListOf<Int>()
        var fail = true
        val pager = PayloadHolder(2026) { _, year -> years += year; if (fail) error("offline") }
        pager.loadData()
        assertEquals("offline", pager.flow.value?.message)
        fail = false
        pager.loadData()
        pager.loadData()
        assertNull(pager.flow.value)
        assertEquals(listOf(2026, 2026, 2027), years)
    }
}
