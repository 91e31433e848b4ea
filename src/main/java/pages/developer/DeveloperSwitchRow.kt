/*
 * Draws the developer-mode switch. Any change launches toggleDeveloperMode on the main dispatcher
 * through the view model and ignores the requested value.
 */
package pages.developer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.ext.semanticsWithIds
import calendar.SwitchWithDefaults
import kotlinx.coroutines.Dispatchers
import viewmodels.developer.DeveloperViewModel

@Composable
fun DeveloperSwitchRow(
    viewModel: DeveloperViewModel,
    checkedState: State<Boolean>,
) {
    SwitchWithDefaults(
        checked = checkedState.value,
        onCheckedChange = remember(viewModel) {
            { _: Boolean ->
                viewModel.launchOn(Dispatchers.Main) {
                    viewModel.toggleDeveloperMode()
                }
                // The explicit Unit makes the lambda return Unit, as the Boolean callback needs,
                // whatever launchOn returns.
                Unit
            }
        },
        modifier = Modifier.semanticsWithIds("MultiHub@SwitchDevelop", "", ""),
    )
}
