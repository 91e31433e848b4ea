/*
 * Lays out the calendar picker as one column that switches between two modes on yearPickerVisible.
 * With the year picker hidden, it shows a header, a month grid for the month in selectionState,
 * and either a period panel or a plain gap. With it shown, it shows a year panel, a year-and-month
 * picker that starts at the year and month in selectionState, and a navigation panel. The picker's
 * selection callback writes the chosen year and month into hoverState and dragState, which the
 * year panel and navigation panel also receive.
 */
package calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar2.CalendarMonth

@Composable
fun CalendarPickerContent(yearPickerVisible:Boolean,settings:CalendarSettings,days:List<Long>,startMillis:Long,endMillis:Long,minMillis:Long,maxMillis:Long,columns:Int,mode:PeriodOption,labels:Array<String>,onSelect:(Boolean) -> Unit,onNavigate:((String) -> Unit)?,selectionState:MutableState<CalendarMonth>,pageState:MutableState<Boolean>,hoverState:MutableState<Int>,dragState:MutableState<Int>,onPageChange:(Long) -> Unit,onDayClick:(Long) -> Unit,styles:CalendarStyle,headerFactory:() -> Unit,bodyFactory:() -> Unit,valueOptions:Array<Int>) {
    Column(verticalArrangement=Arrangement.Top,horizontalAlignment=Alignment.Start) {
        if (!yearPickerVisible) {
            HeaderRow({
                HeaderContent(labels,yearPickerVisible,onSelect,onNavigate,minMillis,maxMillis,selectionState,pageState,hoverState,dragState)
            })
            val value = selectionState.value
            // A new handler is built on each recomposition, so it always carries the current
            // bounds, selected range and callbacks.
            val handler = DateRangeSelectionHandler(minMillis,maxMillis,settings,days,mode,startMillis,onPageChange,endMillis,onDayClick)
            MonthGrid(value,settings,days,startMillis,endMillis,minMillis,maxMillis,handler,columns)
            if (mode == PeriodOption.PERIOD) {
                ContentContainer({
                    PeriodPanel(startMillis,endMillis,styles,settings,headerFactory,bodyFactory,mode,pageState)
                })
            } else {
                // Modes other than PERIOD get this fixed 20dp gap in place of the period panel.
                Spacer(Modifier.fillMaxWidth().height(20.dp))
            }
        } else {
            HeaderRow({
                YearPanel(labels,onSelect,onNavigate,dragState,hoverState,pageState)
            })
            val year = selectionState.value.year
            // indexOf gives -1 when the year is not among valueOptions, and that -1 is passed to
            // the picker as is.
            val yearIndex = valueOptions.indexOf(year)
            val list = labels.toList()
            // The month is used directly as an index into labels, so it must be 0-based and below
            // labels.size; for example, month 0 reads labels[0], and an out-of-range month throws.
            val monthLabel = labels[selectionState.value.month]
            // remember keeps one lambda across recompositions, bound to the hoverState and
            // dragState from the first composition.
            val selectionHandler = remember {
                { selectedYear: Int, selectedMonth: Int ->
                    hoverState.value = selectedYear
                    dragState.value = selectedMonth
                }
            }
            YearMonthPicker(valueOptions,yearIndex,list,monthLabel,selectionHandler,minMillis,maxMillis)
            ContentContainer({
                NavigationPanel(onNavigate,mode,selectionState,hoverState,dragState,pageState)
            })
        }
    }
}
