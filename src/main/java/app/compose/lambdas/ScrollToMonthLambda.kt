package app.compose.lambdas

import app.calendar.CalendarListState
import app.calendar.MonthItemInfo

// direction 0 scrolls to the previous month, any other value to the next one
suspend fun scrollToMonth(
    direction: Int,
    calendarState: CalendarListState,
    monthState: MonthItemInfo
) {
    val target = if (direction == 0) {
        monthState.month.yearMonth.plusMonths(-1)
    } else {
        monthState.month.yearMonth.plusMonths(1)
    }
    val index = calendarState.indexOf(target)
    // A null index leaves the list where it is. A scrollOffset of 0 puts the target month's item
    // at the very start of the viewport.
    if (index != null) {
        calendarState.listState.animateScrollToItem(
            index = index,
            scrollOffset = 0
        )
    }
}
