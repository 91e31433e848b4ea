/*
 * Starts one observation or state change on a FormSearchableViewModel, chosen by a numeric index.
 * Indexes 0 to 4 collect a flow through collectLatestFlow, and each skips the flow's first value
 * with drop(1), so only later changes act. Indexes 5 and 6, and any other value, run updateState
 * with a different state change.
 */
package app.forms

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take
import pages.forms.FormSearchableStateAction
import pages.forms.FormViewModelAction
import viewmodels.forms.FormSearchableViewModel

internal suspend fun FormSearchableViewModel.observeFormState(index: Int) {
    when (index) {
        // take(1) ends collection after the first change of groupFilterableState.
        0 -> collectLatestFlow(
            flow = groupFilterableState.drop(1).take(1),
            onEach = { tag, trigger -> onGroupFieldChanged(tag, trigger) }
        )

        // Passing 0 to validateForm resets groupIndexFlow to 0; distinctUntilChanged skips equal
        // repeated indexes.
        1 -> collectLatestFlow(
            flow = indexFlow.drop(1).distinctUntilChanged(),
            onEach = { locator, _ -> validateForm(0, locator) },
            onError = FormViewModelAction(this, 6),
            onCompletion = AlertConfig(7).apply {
                level = AlertLevel.Toast
            }
        )

        // Passing 1 leaves groupIndexFlow as it is.
        2 -> collectLatestFlow(
            flow = groupIndexFlow.drop(1).distinctUntilChanged(),
            onEach = { locator, _ -> validateForm(1, locator) },
            onError = FormViewModelAction(this, 7),
            onCompletion = AlertConfig(7).apply {
                level = AlertLevel.Toast
            }
        )

        3 -> collectLatestFlow(
            flow = selectedItemFlow.drop(1),
            onEach = { tag, trigger -> onSelectedItemValueChanged(tag, trigger) },
            onError = FormViewModelAction(this, 8),
            onCompletion = AlertConfig(7).apply {
                level = AlertLevel.Toast
            }
        )

        // Values from moreFlow are collected, but onEach ignores them.
        4 -> collectLatestFlow(
            flow = moreFlow.drop(1),
            onEach = { _, _ -> },
            onError = FormViewModelAction(this, 9),
            onStart = FormSearchableStateAction(this, 5)
        )

        5 -> updateState { onChangeState() }
        6 -> updateState { onErrorState() }
        else -> updateState { onGroupItemState() }
    }
}
