package pages.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable screen in the duty schedule's shape: [title] over [subtitle] in the bar with the parameters'
 * actions, and [topLayoutContent] (the schedule) once the model's one item is loaded.
 */
@Composable
fun FormSearchableScreen(
    parameters: FormScreenParameters,
    viewModelValue: FormSearchableViewModel<*>,
    title: String,
    subtitle: String,
    topLayoutContent: @Composable () -> Unit,
) {
    val items by viewModelValue.itemsState.collectAsState()
    FormSearchableScreen(
        title = title,
        subtitle = subtitle.ifEmpty { null },
        params = parameters,
        viewModel = viewModelValue,
        item = { entity -> if (entity == items.firstOrNull()) topLayoutContent() },
    )
}
