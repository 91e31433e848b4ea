package app.inputfields

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The input fields' sizes: the padding inside the field's border and its corner radius. */
enum class InputSize(val verticalPadding: Dp, val cornerRadius: Dp) {
    Small(8.dp, 12.dp),
    Medium(12.dp, 16.dp),
    Large(16.dp, 16.dp),
}

/** The name the input fields' own code gives the sizes. */
typealias ParseFlags = InputSize
