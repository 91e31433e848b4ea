/*
 * Builds a suspend block that sets the view model's developer mode to the given value.
 */
package app.developer

import kotlinx.coroutines.CoroutineScope
import viewmodels.developer.DeveloperViewModel

internal fun DeveloperRefreshCoroutine(
    viewModel: DeveloperViewModel,
    value: Boolean
): suspend CoroutineScope.() -> Unit = {
    viewModel.run {
        this.setDeveloperMode(value)
    }
}
