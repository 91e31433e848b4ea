package utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/** Hides the keyboard (and clears the focus) once the list of [state] is scrolled. */
@Composable
fun Modifier.hideKeyboardOnScroll(state: LazyListState): Modifier {
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress) {
            keyboard?.hide()
            focusManager.clearFocus()
        }
    }
    return this
}
