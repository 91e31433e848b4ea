package userview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.mts.user.AvatarSize
import controls.mts.user.FormLayoutType
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat

/** How the view shows a user's name. */
typealias UserNameFormat = NameFormat

/** The view's size: its height and its avatar's. */
enum class UserViewSize(val height: Dp, val avatarSize: AvatarSize) {
    ExtraSmall(32.dp, AvatarSize.ExtraSmall),
}

/** How the avatar and the name are placed: side by side. */
enum class UserViewOrientation {
    Row,
}

/** A user's avatar with the name beside it and an optional line under the name. */
@Composable
fun UserView(
    modifier: Modifier = Modifier,
    name: String,
    nameFormat: UserNameFormat,
    size: UserViewSize,
    orientation: UserViewOrientation,
    subtitle: String?,
    isClickable: Boolean,
    overflow: TextOverflow,
) {
    MTSUserView(
        modifier = modifier,
        title = name,
        subtitle = subtitle,
        nameFormat = nameFormat,
        avatarSize = size.avatarSize,
        onClick = if (isClickable) ({}) else null,
        titleOverflow = overflow,
    )
}

/**
 * A list row's author: the avatar ([avatarRes] until a picture loads) with [title] and [subtitle] laid out by
 * [layoutType]; a tap on it runs [onAvatarClick], and with none the row takes no taps.
 */
@Composable
fun UserView(
    title: String?,
    subtitle: String? = null,
    nameFormat: NameFormat = NameFormat.FullName,
    layoutType: FormLayoutType,
    avatarSize: AvatarSize,
    avatarRes: Int,
    onAvatarClick: (() -> Unit)?,
) {
    MTSUserView(
        title = title,
        subtitle = subtitle,
        nameFormat = nameFormat,
        layoutType = layoutType,
        avatarSize = avatarSize,
        placeholderRes = avatarRes,
        onClick = onAvatarClick?.let { click -> { _: String? -> click() } },
    )
}
