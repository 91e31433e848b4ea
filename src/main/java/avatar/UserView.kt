package avatar

import androidx.compose.runtime.Composable
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView

/** A user's avatar with their name and a line under it. */
@Composable
fun UserView(userName: String?, subtext: String?, size: AvatarSize) {
    MTSUserView(title = userName, subtitle = subtext, avatarSize = size)
}
