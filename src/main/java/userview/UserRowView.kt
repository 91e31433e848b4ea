package userview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.actions.UserRowViewModel
import controls.mts.user.MTSUserView
import pages.forms.LocalItemClick

/** A user's row in a list: the user's view in the [shape] that the row's place in its group gives; a tap is the list item's. */
@Composable
fun UserRowView(user: UserRowViewModel, modifier: Modifier = Modifier, shape: Shape? = null) {
    val onClick = LocalItemClick.current
    MTSUserView(user = user, modifier = modifier, onClick = { onClick() }, shape = shape)
}
