/*
 * Builds the tech block screen from a ObneVexViewModel: its tabs (the configuration's groups) over
 * one card per tech block, paged as the last card shows.
 * Shimmer draws a separate loading placeholder of three stacked items.
 */
package pages.obneVex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import controls.screen.Dimens
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import modifiers.roundedCorners
import pages.forms.FormScreenParameters
import app.garnerel.ObneVexEntityModel
import pages.forms.FormSearchableScreen
import viewmodels.obneVex.ObneVexViewModel

/**
 * Fills the available size with a topSpacing gap, then three identical placeholders, each followed
 * by itemSpacing.
 */
@Composable
fun Shimmer(topSpacing: Dp) {
    Column(modifier = Modifier.fillMaxSize()) {
        VerticalSpacer(topSpacing)
        for (i in 0 until 3) {
            ShimmerBox(Modifier.fillMaxWidth().height(96.dp).roundedCorners(16.dp))
            VerticalSpacer(Dimens.itemSpacing)
        }
    }
}

@Composable
fun ObneVexScreen(viewModel: ObneVexViewModel) {
    // collectAsState keeps these subscriptions while the composable is shown, and reading .value
    // below makes this function recompose whenever any of the flows emits.
    val state = viewModel.titleState.collectAsState()
    // The tabs are the configuration's groups; the list has no search field.
    val vastPosition = FormScreenParameters(
        hasTabs = true,
        hasSearch = false,
    )
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = state.value.ifEmpty { "Техблоки" },
        params = vastPosition,
        viewModel = viewModel,
        loading = { Shimmer(Dimens.itemSpacing) },
        item = { entity ->
            val item = entity as ObneVexEntityModel
            // A tap opens the tech block's card; the screen loads the next page at the list's end.
            MiddleScreenRoundedColumn(modifier = Modifier.clickable { viewModel.onItemClick(item) }) {
                ObneVexScreenLambda(item, 0)(this)
            }
            VerticalSpacer(Dimens.itemSpacing)
        },
    )
}
