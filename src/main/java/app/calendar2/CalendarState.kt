package app.calendar2

import java.util.Calendar
import calendar.CalendarSettings
import calendar.CalendarStyle
import calendar.PeriodOption

data class CalendarState(
    val inactiveDays: CalendarSettings,
    val periodInfo: CalendarStyle,
    val selectionVariant: PeriodOption,
    val minYear: Int,
    val maxYear: Int,
    val from: Long,
    val to: Long,
    val initial: Long = Calendar.getInstance().timeInMillis,
    val minDay: Long,
    val maxDay: Long,
    val availableDays: List<Any> = listOf()
) {
    /** The summary's style, under the name the calendar's view saves it by. */
    val rangeMode: CalendarStyle get() = periodInfo
}
