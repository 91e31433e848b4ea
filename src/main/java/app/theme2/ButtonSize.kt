package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Heights of the design system's buttons, with the icon, label and loader measures that go with
 * each. Code switches over these three exhaustively.
 */
enum class ButtonSize(
    val minHeight: Dp,
    val iconSize: Dp,
    val iconEndPadding: Dp,
    val textVerticalPadding: Dp,
    val loaderSize: Dp,
    private val fontSize: TextUnit,
) {
    SMALL(32.dp, 16.dp, 4.dp, 6.dp, 16.dp, 14.sp),
    MEDIUM(44.dp, 24.dp, 8.dp, 10.dp, 24.dp, 16.sp),
    LARGE(52.dp, 24.dp, 8.dp, 14.dp, 24.dp, 17.sp);

    /** The label style: medium weight, its size growing with the button. */
    @Composable
    fun textStyle(): TextStyle = TextStyle(fontSize = fontSize, lineHeight = fontSize * 1.4f, fontWeight = FontWeight.Medium)
}
