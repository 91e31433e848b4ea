package calendar

import androidx.compose.runtime.Composable
import app.calendar2.CalendarMonth

@Composable
fun WeekRowContent(
    tone: Long,
    secondaryTone: Long,
    tertiaryTone: Long,
    accentColor: Long,
    week: List<Long>,
    inactiveDays: CalendarSettings,
    highlightedDays: List<Long>,
    onDayClicked: (Long) -> Unit,
    flag: Int,
    calendarMonth: CalendarMonth,
) {
    // Arguments are passed by position, so this parameter order must match DayRow's signature.
    DayRow(
        tone,
        secondaryTone,
        tertiaryTone,
        accentColor,
        week,
        inactiveDays,
        highlightedDays,
        onDayClicked,
        flag,
        calendarMonth,
    )
}
