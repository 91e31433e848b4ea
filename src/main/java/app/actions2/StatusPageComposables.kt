/*
 * Composes the status page by passing fixed titles, an action bar setup and the view model to
 * BaseScreen. It also provides Shimmer, a placeholder column that is pushed down by a given
 * height.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import screen.ActionBarConfig
import screen.BaseScreen
import viewmodels.statusPage.StatusPageViewModel

@Composable
fun StatusPageScreen(viewModel: StatusPageViewModel) {
    // The navigation, top, loading and error slots all receive empty lambdas, so nothing extra is
    // drawn or run for them here.
    BaseScreen(
        title = "Status Page",
        headerTitle = "Продукты",
        actionBarConfig = ActionBarConfig(showBackIcon = false, showCenterIcon = true),
        viewModel = viewModel,
        shouldNavigateToScreen = { },
        topContent = { },
        loadingContent = { },
        errorContent = { },
    )
}

@Composable
fun Shimmer(height: Dp) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        VerticalSpacer(height)
        // 0..4 is inclusive, giving five rounded blocks, each followed by an 8 dp gap.
        for (i in 0..4) {
            MiddleScreenRoundedColumn { }
            VerticalSpacer(8.dp)
        }
    }
}
