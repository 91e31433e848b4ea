/*
 * Builds callbacks for the developer page: a switch handler that launches toggleDemoMode on IO,
 * and a text handler that stores its input in textState.
 */
package pages.developer

import app.inputfields.TextValidationResult
import viewmodels.developer.DeveloperViewModel

fun DeveloperToggleHandler(
    viewModel: DeveloperViewModel,
) = { _: Boolean ->
    viewModel.launchIo {
        viewModel.toggleDemoMode()
    }
    Unit
}

internal fun DeveloperTextChangeHandler(
    viewModel: DeveloperViewModel,
) = { text: String ->
    viewModel.textState.value = text
    TextValidationResult(text, "")
}
