/*
 * Passes every parameter unchanged to PeriodSelector and adds no state or layout of its own.
 */
package calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PeriodPickerContent(
    selectionVariant: PeriodOption,
    periodInfo: CalendarStyle,
    inactiveDays: CalendarSettings,
    tone: Long,
    secondaryTone: Long,
    tertiaryTone: Long,
    accentColor: Long,
    backgroundTone: Long,
    onFromChanged: (Long) -> Unit,
    onToChanged: (Long) -> Unit,
    onConfirmClick: () -> Unit,
    onReset: () -> Unit,
    onSwitchRollPicker: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    visibleCount: Int,
    weekDays: List<Long>,
    onSelectionChanged: (String) -> Unit,
) {
    // Arguments are passed by position, so this order must match PeriodSelector's. Several
    // neighboring parameters share the Long or callback types, so swapping them would still
    // compile.
    PeriodSelector(
        selectionVariant,
        periodInfo,
        inactiveDays,
        tone,
        secondaryTone,
        tertiaryTone,
        accentColor,
        backgroundTone,
        onFromChanged,
        onToChanged,
        onConfirmClick,
        onReset,
        onSwitchRollPicker,
        modifier,
        visibleCount,
        weekDays,
        onSelectionChanged,
    )
}
