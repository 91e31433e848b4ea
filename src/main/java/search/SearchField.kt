package search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import controls.mts.MTSSearchField

/**
 * The searchable top bar's search field: [query] in the design system's field, [placeholder] while it is empty; the
 * field stays open while it has focus or a query. [isLoading] is the list's load still running (the field draws no
 * progress of its own). Typing goes to [onValueChange], focus to [onActiveChange].
 */
@Composable
fun SearchField(
    isLoading: Boolean,
    query: String,
    modifier: Modifier,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onActiveChange: (Boolean) -> Unit,
) {
    var active by remember { mutableStateOf(false) }
    MTSSearchField(
        expanded = active || query.isNotEmpty(),
        searchValue = query,
        modifier = modifier,
        placeholder = placeholder,
        onFocusChange = {
            active = it
            onActiveChange(it)
        },
        onValueChange = onValueChange,
    )
}
