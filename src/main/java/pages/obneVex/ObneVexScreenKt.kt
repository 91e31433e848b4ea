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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import modifiers.roundedCorners
import pages.forms.FormScreenParameters
import pages.forms.formSearchableScreen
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
    val items = viewModel.itemsState.collectAsState()
    val hasMore = viewModel.hasMoreFlow.collectAsState()
    // The tabs are the configuration's groups; the list has no search field.
    val vastPosition = FormScreenParameters(
        hasTabs = true,
        hasSearch = false,
    )
    formSearchableScreen(
        title = state.value.ifEmpty { "Техблоки" },
        parameters = vastPosition,
        viewModel = viewModel,
        loadingContent = { Shimmer(Dimens.itemSpacing) },
    ) {
        LazyColumn(Modifier.padding(horizontal = Dimens.horizontalPadding)) {
            itemsIndexed(items.value, key = { _, item -> item.id }) { index, item ->
                // A tap opens the tech block's card; the next page loads when the last card shows.
                MiddleScreenRoundedColumn(modifier = Modifier.clickable { viewModel.onItemClick(item) }) {
                    ObneVexScreenLambda(item, 0)(this)
                }
                VerticalSpacer(Dimens.itemSpacing)
                if (index == items.value.lastIndex && hasMore.value) {
                    LaunchedEffect(items.value.size) { viewModel.loadNextPage() }
                }
            }
        }
    }
}
