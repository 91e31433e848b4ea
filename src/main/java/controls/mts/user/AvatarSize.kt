package controls.mts.user

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Avatar sizes of the user view, largest first. Only the first two show an absence or birthday
 * badge; ExtraSmall lays title and subtitle side by side.
 */
enum class AvatarSize(
    /** Width and height of the avatar. */
    val diameter: Dp,
    val cornerRadius: Dp,
    /** Gap between the title and the subtitle. */
    val spacing: Dp,
) {
    Default(52.dp, 16.dp, 4.dp),
    Small(44.dp, 14.dp, 2.dp),
    ExtraSmall(32.dp, 10.dp, 4.dp);

    val size: Dp get() = diameter
    val dimension: Dp get() = diameter
    val imageSize: Dp get() = diameter
}
