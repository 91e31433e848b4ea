package pages.searchUser

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.actions.UserRowViewModel
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import models.UserTeamModel

/** The team's members, one row each (name, job, avatar), in one rounded card; nothing before the team loads. */
@Composable
fun NamedList(members: State<List<UserRowViewModel>>, team: State<UserTeamModel?>) {
    if (team.value == null) return
    MiddleScreenRoundedColumn(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 10.dp)
    ) {
        members.value.forEach { user ->
            MTSUserView(user = user, modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp))
        }
    }
}

/** One user row's placeholder while the list loads. */
@Composable
fun ShimmerUserElement() {
    controls.mts.user.MTSUserViewShimmer(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp))
}
