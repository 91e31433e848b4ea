package controls.mts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

// Запрашивает фокус, если поле доступно и раскрыто, иначе сбрасывает фокус
fun requestFocusOrClear(focusable: Boolean, isExpanded: Boolean, requester: FocusRequester, manager: FocusManager) {
    // Focus is requested only when both flags are true. Any other combination forces focus off.
    if (focusable && isExpanded) {
        requester.requestFocus()
    } else {
        manager.clearFocus(true)
    }
}

// Сбрасывает состояние, когда поле перестало быть доступным, и вызывает onCollapse, если оно не раскрыто
fun collapseState(state: MutableState<Boolean>, focusable: Boolean, isExpanded: Boolean, onCollapse: () -> Any?) {
    // Acts only when state is true and the field is no longer focusable. onCollapse runs only if
    // the field is also not expanded.
    if (state.value && !focusable) {
        state.value = false
        if (!isExpanded) {
            onCollapse()
        }
    }
}
