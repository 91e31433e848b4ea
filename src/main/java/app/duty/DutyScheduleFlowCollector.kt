/*
 * Wraps a downstream FlowCollector and maps each emitted value before passing it on, with the
 * mapping chosen by kind. Kinds 0 and 1 turn the first or last selection key of a schedule state
 * into a local date in the view model's time zone, falling back to initialState2. Any other kind
 * builds a heading text from the view model's current selection.
 */
package app.duty

import app.util.monthNameFull
import app.util.toLocalDate
import dates.AbsenceMonthRequest
import state.DutyScheduleState
import viewmodels.duty.DutyScheduleViewModel
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class DutyScheduleFlowCollector(
    private val collector: FlowCollector<Any>,
    private val model: DutyScheduleViewModel,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val state = value as DutyScheduleState?
                val birthDate = state?.selections?.keys?.firstOrNull()

                val team = if (state != null && birthDate != null) {
                        birthDate.toLocalDate(DutyScheduleViewModel.timeZone)
                    } else {
                        model.initialState2
                    }
                collector.emit(team)
            }

            1 -> {
                val minNeededDate = model.initialState2
                val state = value as DutyScheduleState?
                val birthDate = state?.selections?.keys?.lastOrNull()

                val substitution = if (state != null && birthDate != null) {
                        birthDate.toLocalDate(DutyScheduleViewModel.timeZone)
                    } else {
                        minNeededDate
                    }
                // Never earlier than the initial date
                val replacement = maxOf(substitution, minNeededDate)
                collector.emit(replacement)
            }

            else -> {
                val request = value as AbsenceMonthRequest
                // The text comes from the view model's current selection, not from the emitted
                // value. When the selection is null, only the fixed prefix is emitted.
                val month: AbsenceMonthRequest? = model.selection.value

                val text = "Дежурные, ${
                    month?.let { "${it.date.dayOfMonth} ${it.month.monthNameFull()}" }
                        .orEmpty()
                }"
                collector.emit(text)
            }
        }
    }
}
