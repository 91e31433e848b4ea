/*
 * Runs one suspending operation chosen by type, casting the untyped target to whatever that case
 * needs. textEnd is passed along as an index, scroll position or argument. state2 is read only by
 * the filter case.
 */
package app.tasks

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import app.chat.ChatUpdateCoroutine
import app.sheets.ScreenStates
import k0.withFilterAt
import kotlinx.coroutines.flow.update
import viewmodels.employees.UserTeamAbsenceViewModel
import viewmodels.forms.FormFilterableViewModel
import viewmodels.print.BasePrintViewModel

class SuspendAction(val target: Any?, val type: Int, var state2: Int, private val textEnd: Int = 0) {
    suspend operator fun invoke(): Any? {
        // Only type 0 returns a value, the loaded result; every other case ends with Unit.
        when (type) {
            0 -> return (target as ItemLoader).source.loadAsync(textEnd).await()
            // An index outside the list, or a null entry, does nothing.
            1 -> ((target as List<*>).getOrNull(textEnd) as BringIntoViewRequester?)?.bringIntoView()
            2 -> (target as BasePrintViewModel).runWithState(ChatUpdateCoroutine(target, textEnd, null, 1))
            3 -> {
                target as UserTeamAbsenceViewModel
                target.executeWithState(ScreenStates.Default, null, ChatUpdateCoroutine(target, textEnd, null, 2))
            }
            4 -> (target as ScrollState).scrollTo(textEnd)
            else -> (target as FormFilterableViewModel).state2.update {
                // Sets the filter at index state2 using textEnd, then applies exclusive filtering
                // for that index inside one atomic state update.
                it.withFilters(FormFilterableViewModel.applyExclusiveFilter(state2, it.filters.withFilterAt(state2, false, textEnd)))
            }
        }
        return Unit
    }
}
