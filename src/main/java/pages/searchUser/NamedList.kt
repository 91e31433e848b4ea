package pages.searchUser

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.screen.Dimens

/** One user row's placeholder while the list loads. */
@Composable
fun ShimmerUserElement() {
    controls.mts.user.MTSUserViewShimmer(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp))
}
