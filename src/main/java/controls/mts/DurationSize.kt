package controls.mts

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The sizes of [MTSBadge]: its height, corner radius, side padding, icon and font size. */
enum class DurationSize(
    val height: Dp,
    val cornerRadius: Dp,
    val horizontalPadding: Dp,
    val iconSize: Dp,
    val fontSize: TextUnit,
) {
    Default(24.dp, 8.dp, 8.dp, 16.dp, 14.sp),
    Small(20.dp, 6.dp, 6.dp, 14.dp, 12.sp),
    ExtraSmall(16.dp, 4.dp, 4.dp, 12.dp, 10.sp),
}
