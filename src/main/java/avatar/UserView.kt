package avatar

import androidx.compose.runtime.Composable
import app.compose.ext.implicitServiceLocator
import app.ui.ContactRepository
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView

/** A user's avatar with their name (the user of the login [userName], loaded from the directory) and a line under it. */
@Composable
fun UserView(userName: String?, subtext: String?, size: AvatarSize) {
    MTSUserView(userId = userName, subtitle = subtext, avatarSize = size,
        loadUser = (implicitServiceLocator().userService as ContactRepository)::loadUser)
}
