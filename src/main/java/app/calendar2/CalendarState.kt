package app.calendar2

import java.util.Calendar
import app.calendarmodel.CalendarSettings
import app.calendarmodel.CalendarStyle
import app.calendarmodel.PeriodOption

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
)
