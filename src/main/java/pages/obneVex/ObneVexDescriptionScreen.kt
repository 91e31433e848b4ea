package pages.obneVex

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import controls.screen.ScreenScaffold
import viewmodels.obneVex.ObneVexDescriptionViewModel

/**
 * Screen that shows the description text of a tech block entity.
 *
 * @param viewModel of screen that supplies the description text.
 *
 * @see ObneVexDescriptionViewModel
 */
@Composable
fun ObneVexDescriptionScreen(
    viewModel: ObneVexDescriptionViewModel
) {
        // The state is collected here but read only inside the content lambda, so text updates
        // recompose that lambda, not this screen.
        val collect = viewModel.descriptionText.collectAsState()

        // Content is kind 0 of ScaffoldContentLambda, in a column under the scaffold's top bar.
        ScreenScaffold(
            viewModel,
            topBar = DescriptionScreenSingletons.scaffoldSlot,
            content = { Column { ScaffoldContentLambda(collect, 0)(this, 0.dp, 0.dp) } },
        )
}
