/*
 * Compose UI in which StatusPageProductScreen observes the view model's product flow and passes
 * its title to the shared searchable form screen, with the item, header, empty and loading slots
 * all left empty. Shimmer draws a full-size column made of a leading spacer followed by rounded
 * blocks.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import viewmodels.statusPage.StatusPageProductViewModel

@Composable
fun StatusPageProductScreen(viewModel: StatusPageProductViewModel) {
    val uiState = viewModel.productStateFlow.collectAsState().value
    // A null product state gives an empty title instead of failing.
    val title = uiState?.title ?: ""

    FormSearchableScreen(
        title = title,
        params = FormScreenParameters(false, false, false, false),
        viewModel = viewModel,
        item = {
        },
        header = {
        },
        emptyContent = { _, _ ->
        },
        loading = {
        },
    )
}


@Composable
fun Shimmer(padding: Float) {
    // Three rounded blocks are drawn, each followed by section spacing, below a first spacer of
    // the given padding in dp.
    val repetitions = 3
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(padding.dp)
        for (i in 0 until repetitions) {
            MiddleScreenRoundedColumn {
            }
            VerticalSpacer(Dimens.sectionSpacing)
        }
    }
}
