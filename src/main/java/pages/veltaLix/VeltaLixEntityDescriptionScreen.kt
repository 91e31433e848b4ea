/*
 * Shows an entity's description on a scaffold with an empty top bar, reading the view model's
 * description and editing flows and recomposing when either one changes.
 */
package pages.veltaLix

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import controls.screen.ScreenScaffold
import viewmodels.veltaLix.VeltaLixDescriptionViewModel

@Composable
fun VeltaLixEntityDescriptionScreen(viewModel: VeltaLixDescriptionViewModel) {
    val entityDescription by viewModel.description.collectAsState()
    val editingDescription by viewModel.editing.collectAsState()
    ScreenScaffold(viewModel,
        topBar = {},
        content = {
            Column {
                // The editing text is placed above the description. Either one is skipped when
                // null, and both appear when both are set.
                editingDescription?.let { Text(text = it) }
                entityDescription?.let { Text(text = it) }
            }
        })
}
