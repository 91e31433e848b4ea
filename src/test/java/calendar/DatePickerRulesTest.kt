package calendar

import app.compose.PickerLayouts
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

// The calendar pickers' rules: a tapped day outside the picker's first and last day (or a refused weekend) is
// not taken; a period's second tap before its start makes that day the start and the old start the end; the
// year picker's wheel runs round past either end of its items.
class DatePickerRulesTest {
    private fun day(month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(2026, month, day) }.timeInMillis

    private fun tap(day: Long, from: Long, to: Long, mode: PeriodOption, settings: CalendarSettings = CalendarSettings.NO): Pair<Long, Long> {
        var start = from
        var end = to
        DateRangeSelectionHandler(day(Calendar.MARCH, 1), day(Calendar.MARCH, 31), settings, emptyList(), mode, from, { start = it }, to, { end = it })
            .onDateClick(day)
        return start to end
    }

    @Test
    fun aDayOutsideTheRangeOrRefusedIsNotTaken() {
        assertEquals(-1L to -1L, tap(day(Calendar.APRIL, 1), -1, -1, PeriodOption.DATE))
        assertEquals(-1L to -1L, tap(day(Calendar.FEBRUARY, 28), -1, -1, PeriodOption.DATE))
        // 7 March 2026 is a Saturday.
        assertEquals(-1L to -1L, tap(day(Calendar.MARCH, 7), -1, -1, PeriodOption.DATE, CalendarSettings.WEEKEND))
        assertEquals(day(Calendar.MARCH, 31) to -1L, tap(day(Calendar.MARCH, 31), -1, -1, PeriodOption.DATE))
    }

    @Test
    fun aPeriodRunsFromItsEarlierToItsLaterDay() {
        val tenth = day(Calendar.MARCH, 10)
        assertEquals(tenth to day(Calendar.MARCH, 20), tap(day(Calendar.MARCH, 20), tenth, -1, PeriodOption.PERIOD))
        assertEquals(day(Calendar.MARCH, 5) to tenth, tap(day(Calendar.MARCH, 5), tenth, -1, PeriodOption.PERIOD))
        // A third tap starts a new period.
        assertEquals(day(Calendar.MARCH, 12) to -1L, tap(day(Calendar.MARCH, 12), tenth, day(Calendar.MARCH, 20), PeriodOption.PERIOD))
    }

    @Test
    fun theWheelRunsRoundPastItsEnds() {
        val years = arrayOf<Any>(2024, 2025, 2026, 2027, 2028)
        assertEquals(listOf(2027, 2028, 2024, 2025), listOf(-2, -1, 5, 6).map { PickerLayouts.itemAt(it, years) })
    }
}
