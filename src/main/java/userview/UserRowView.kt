package userview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.actions.UserRowViewModel
import controls.mts.user.MTSUserView

/** A user's row in a list: the user's view in the [shape] that the row's place in its group gives. */
@Composable
fun UserRowView(user: UserRowViewModel, modifier: Modifier = Modifier, shape: Shape? = null) {
    MTSUserView(user = user, modifier = modifier, shape = shape)
}
