package calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.calendar2.CalendarMonth

/*
 * The header and footer panels of the calendar picker (CalendarPickerContent): the shown month with
 * its arrows, or the rolled month and year while the year picker is open; the period's summary
 * with its buttons, or the year picker's cancel and apply.
 */

/** The shown month and year (a tap opens the year picker, [onSelect] told) and the month arrows. */
@Composable
fun HeaderContent(labels: Array<String>, yearPickerVisible: Boolean, onSelect: (Boolean) -> Unit, onNavigate: ((String) -> Unit)?, minMillis: Long, maxMillis: Long, selectionState: MutableState<CalendarMonth>, pageState: MutableState<Boolean>, hoverState: MutableState<Int>, dragState: MutableState<Int>) {
    val month = selectionState.value
    ClickableLabel(labels[month.month], month.year.toString()) {
        pageState.value = !yearPickerVisible
        onSelect(pageState.value)
    }
    val prev = remember(minMillis, onNavigate) { MonthNavigationAction(minMillis, onNavigate, selectionState, hoverState, dragState, 0) }
    val next = remember(maxMillis, onNavigate) { MonthNavigationAction(maxMillis, onNavigate, selectionState, hoverState, dragState, 1) }
    DoubleSurfaceRow({ prev() }, { next() })
}

/** The month and year rolled on the year picker's wheels; a tap closes the picker. */
@Composable
fun YearPanel(labels: Array<String>, onSelect: (Boolean) -> Unit, onNavigate: ((String) -> Unit)?, dragState: MutableState<Int>, hoverState: MutableState<Int>, pageState: MutableState<Boolean>) {
    ClickableLabel(labels[dragState.value], hoverState.value.toString()) {
        pageState.value = false
        onSelect(false)
    }
}

/** The period's summary and its reset and done buttons. */
@Composable
fun PeriodPanel(startMillis: Long, endMillis: Long, styles: CalendarStyle, settings: CalendarSettings, onReset: () -> Unit, onConfirm: () -> Unit, mode: PeriodOption, pageState: MutableState<Boolean>) {
    Column {
        DateRangeSummary(startMillis, endMillis, styles, settings)
        ActionButtons(onReset, onConfirm, pageState.value, mode, startMillis != -1L)
    }
}

/** The year picker's cancel (back to the shown month) and apply (the rolled month shown). */
@Composable
fun NavigationPanel(onNavigate: ((String) -> Unit)?, mode: PeriodOption, selectionState: MutableState<CalendarMonth>, hoverState: MutableState<Int>, dragState: MutableState<Int>, pageState: MutableState<Boolean>) {
    ActionButtons(
        DialogActionHandler(onNavigate, selectionState, hoverState, dragState, pageState, 0),
        DialogActionHandler(onNavigate, pageState, hoverState, dragState, selectionState, 1),
        true,
        mode,
    )
}
