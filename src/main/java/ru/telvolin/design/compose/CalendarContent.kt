package ru.telvolin.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.calendar2.CalendarState
import app.tasks2.DesignSystemWithSelectionColors
import calendar.PeriodOption
import calendar.PeriodSelector
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The calendar view's content: the date or period picker on the view's state. A tapped day becomes
 * the start (a single date goes to the selection listener at once) or the end; done hands the
 * period on; reset goes to the reset listener. Without a first or last day the picker runs from the
 * first year's start to the last year's end. It draws in the app's design system, as the activity's
 * content does.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun Content(view: CalendarComposeView, calendarState: MutableStateFlow<CalendarState>) {
    val state = calendarState.collectAsState()
    val value = state.value
    val minMillis = if (value.minDay != -1L) value.minDay
    else Calendar.getInstance().apply { set(value.minYear, Calendar.JANUARY, 1, 0, 0, 0) }.timeInMillis
    val maxMillis = if (value.maxDay != -1L) value.maxDay
    else Calendar.getInstance().apply { set(value.maxYear, Calendar.DECEMBER, 31, 23, 59, 59) }.timeInMillis
    val events = view.eventsListener as ((String) -> Unit)?
    DesignSystemWithSelectionColors {
        PeriodSelector(
            value.selectionVariant, value.periodInfo, value.inactiveDays, value.from, value.to, value.initial,
            minMillis, maxMillis,
            onFromChanged = { from ->
                calendarState.value = calendarState.value.copy(from = from)
                if (state.value.selectionVariant == PeriodOption.DATE) {
                    CalendarComposeView.notifySelection(view, from, state.value.to)
                }
            },
            onToChanged = { to -> calendarState.value = calendarState.value.copy(to = to) },
            onConfirmClick = {
                CalendarComposeView.notifySelection(view, state.value.from, state.value.to)
                events?.invoke("apply_date")
            },
            onReset = { view.resetClickListener?.invoke() },
            onSwitchRollPicker = {},
            highlightedDays = value.availableDays.map { (it as Number).toLong() },
            onSelectionChanged = events,
        )
    }
}
