package pages.searchUser

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sheets.ScreenStates
import app.ui.actions.UserRowViewModel
import controls.screen.Dimens
import models.UserTeamModel
import pages.forms.ComposableLambda2
import pages.forms.FormScreenModifier
import pages.forms.itemPosition

/**
 * The team's members, each a user row shaped by its place in the team (ComposableLambda2's page 0); nothing before
 * the team loads.
 */
@Composable
fun NamedList(members: State<List<UserRowViewModel>>, team: State<UserTeamModel?>) {
    if (team.value == null) return
    val rows = members.value
    LazyColumn(contentPadding = PaddingValues(horizontal = Dimens.horizontalPadding, vertical = 10.dp)) {
        itemsIndexed(rows, key = { _, user -> user.id }) { index, user ->
            ComposableLambda2(0)(this, ScreenStates.idleState, index, user, FormScreenModifier(position = itemPosition(index, rows.size)))
        }
    }
}

/** One user row's placeholder while the list loads. */
@Composable
fun ShimmerUserElement() {
    controls.mts.user.MTSUserViewShimmer(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp))
}
