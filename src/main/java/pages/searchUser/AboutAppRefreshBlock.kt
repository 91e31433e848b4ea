package pages.searchUser

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.screen.Dimens

/**
 * The birthdays screen's settings for its searchable list: its placeholder card's content, each
 * group's card padding, no search field title, a title and a back button.
 */
object AboutAppRefreshBlock {
    val shimmerContent: @Composable ColumnScope.() -> Unit = { ShimmerUserElement() }
    val cardModifier: Modifier = Modifier.padding(horizontal = Dimens.screenPadding, vertical = 10.dp)
    val searchFieldTitle: String? = null
    const val titleExists: Boolean = true
    const val backButton: Boolean = true
}
