package controls.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ext.implicitServiceLocator
import app.ui.ContactRepository
import controls.mts.user.ButtonLayout
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat

/** A colleague's row: the user of the login [name] (its id too), loaded from the directory, with [content] at its end. */
@Composable
fun UserCard(
    modifier: Modifier,
    name: String,
    nameFormat: NameFormat,
    content: @Composable RowScope.() -> Unit,
    layout: ButtonLayout,
) = MTSUserView(modifier = modifier, userId = name, nameFormat = nameFormat, trailingContent = content, buttonLayout = layout,
    loadUser = (implicitServiceLocator().userService as ContactRepository)::loadUser)
