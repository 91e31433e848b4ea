package buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A round button's side and its corner radius (the chat's avatars and their shimmers are the small one). */
enum class ButtonSize(val size: Dp, val cornerRadius: Dp) {
    Small(32.dp, 12.dp),
}
