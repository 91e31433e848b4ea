package fields

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A text field's height: the compact one sits in a row beside buttons (the chat's input). */
enum class TextFieldSize(val minHeight: Dp) {
    Compact(36.dp),
}
