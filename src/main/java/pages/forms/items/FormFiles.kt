/*
 * Renders a form's file-attachment field: a padded column with an optional header above a files
 * area. The area shows the current file list from a StateFlow and passes through the add and
 * remove callbacks.
 */
package pages.forms.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.files.model.PlatformFile
import controls.mts.MTSFilesArea
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FormFiles(
    horizontalPadding: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
    isRequired: Boolean,
    filesFlow: StateFlow<List<PlatformFile>>,
    headerText: String?,
    buttonText: String,
    bottomLabel: String,
    onSelect: () -> Unit,
    onRemove: (PlatformFile) -> Unit,
) {
    // Collecting the flow as state recomposes the files area whenever the list changes.
    val state = filesFlow.collectAsState()
    Column(
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .padding(top = topPadding, bottom = bottomPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // With a null header no required marker is shown either, because isRequired only reaches
        // FormHeader.
        if (headerText != null) {
            FormHeader(
                label = headerText,
                required = isRequired,
            )
        }
        // The area shows the current list value and invokes onSelect to add files and onRemove
        // with the file to drop.
        MTSFilesArea(buttonText, bottomLabel, state.value, onRemove, onSelect)
    }
}
