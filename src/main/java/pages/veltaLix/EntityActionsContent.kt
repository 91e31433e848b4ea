/*
 * Renders the action area of an entity screen, chosen by tab index: tab 0 shows a TopBar built
 * from the shared state, and any other tab shows one medium action button. The same State<*> holds
 * a different type per tab, so the caller must pair tabId with a matching value.
 */
package pages.veltaLix

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.ButtonSize
import controls.ui.ActionButton
import controls.screen.Dimens
import veltalix.models.SmartEntityComplexModel
import viewmodels.veltaLix.VeltaLixEntityViewModel

class EntityActionsContent(
    private val tabId: Int,
    private val actionsState: State<*>,
    private val viewModel: VeltaLixEntityViewModel
) {
    @Composable
    operator fun invoke() {
        when (tabId) {
            0 -> TopBar(
                data = actionsState.value as SmartEntityComplexModel?,
                viewModel = viewModel
            )
            else -> {
                // On non-zero tabs the state must hold a Boolean, which decides whether the button
                // is enabled.
                val isEditing = actionsState.value as Boolean
                // Remembered per viewModel, so recomposition reuses one handler instead of
                // building a new one each time.
                val onClick = remember(viewModel) { EntityActionHandler(viewModel, 0) }
                ActionButton(
                    text = "Действия",
                    onClick = onClick,
                    modifier = Modifier.padding(horizontal = Dimens.padding, vertical = 0.dp),
                    size = ButtonSize.MEDIUM,
                    enabled = isEditing
                )
            }
        }
    }
}
