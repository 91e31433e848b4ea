/*
 * Shows a form field whose value is the title of the option held in a StateFlow; tapping it calls
 * onClick through expandScreen.
 */
package pages.forms.items

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.files.model.BottomSheetOption
import controls.mts.ListFilterField
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FormDropdown(
    horizontalPadding: Dp,
    vertical: Dp,
    paddingBottom: Dp,
    title: String,
    selectedOption: StateFlow<BottomSheetOption?>,
    isRequired: Boolean,
    onClick: () -> Unit
) {
    // Recomposes on every emission; a null option passes a null value.
    val selected = selectedOption.collectAsState()
    ListFilterField(
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .padding(top = vertical, bottom = paddingBottom)
            .fillMaxWidth(),
        value = selected.value?.title,
        placeholder = "Выберите из списка",
        hint = title,
        helperText = if (!isRequired) "Необязательно" else null,
        expandScreen = {
            onClick()
        }
    )
}
