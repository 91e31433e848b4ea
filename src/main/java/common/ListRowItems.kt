package common

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.ui.actions.UserRowViewModel
import controls.mts.user.MTSUserView

/** A row's users (the search's team section): each user's view; kind is the row's style in the search, 6 the team's. */
fun ListRowItems(items: List<*>?, kind: Int): LazyListScope.() -> Unit = {
    items(items.orEmpty().filterIsInstance<UserRowViewModel>()) { user ->
        MTSUserView(user = user, modifier = Modifier)
    }
}
