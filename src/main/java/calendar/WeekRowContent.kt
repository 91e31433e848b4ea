package calendar

import androidx.compose.runtime.Composable
import app.calendar2.CalendarMonth
import period.CalendarSettings

@Composable
fun WeekRowContent(
    tone: Long,
    secondaryTone: Long,
    tertiaryTone: Long,
    accentColor: Long,
    week: List<Any>,
    inactiveDays: CalendarSettings,
    highlightedDays: List<Any>,
    onDayClicked: (Long) -> Unit,
    flag: Int,
    calendarMonth: CalendarMonth,
) {
    // Arguments are passed by position, so this parameter order must match DaySurfaceRow's
    // signature.
    DaySurfaceRow(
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
