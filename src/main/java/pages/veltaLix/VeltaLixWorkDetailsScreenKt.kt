/*
 * Shows a searchable work-details form screen backed by VeltaLixWorkDetailsViewModel, plus a
 * skeleton layout for its loading state. VeltaLixWorkDetailsScreen reads the view model's search
 * query as Compose state and builds FormScreenParameters. When the query is non-empty, it adds a
 * plus nav-bar action bound to addWorkLogItem. It then passes everything to FormSearchableScreen,
 * with LoadingShimmer as the loading slot and Dimens.padding as its extra top offset.
 */
package pages.veltaLix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.compose.locals.LocalThemeColors
import app.ui.shimmer.ShimmerBox
import app.ui.shimmer.WithOverlayShimmer
import controls.screen.HorizontalSpacer
import controls.screen.VerticalSpacer
import modifiers.roundedCorners
import controls.screen.Dimens
import pages.forms.ComposableLambda2
import pages.forms.FormListItem
import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.FormSearchableScreen

import ru.telvolin.app.R

import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel

@Composable
fun VeltaLixWorkDetailsScreen(viewModel: VeltaLixWorkDetailsViewModel) {
    // collectAsState makes the screen recompose whenever the query changes, which re-runs the
    // check that decides whether the add action appears.
    val searchQuery by viewModel.searchQuery.collectAsState()

    // A fresh parameters object is built on each recomposition, so an action assigned on an
    // earlier pass does not carry over once the query is cleared.
    val formParameters = FormScreenParameters(additionalInfoText = "Тип, содержание, группа")
    // The add action is only offered once the query holds a value
    if (searchQuery.isNotEmpty()) {
        // Keyed on viewModel, remember returns the same bound function reference across
        // recompositions, so the action's callback stays stable until the view model instance
        // changes.
        val addWorkLogItem = remember(viewModel) { viewModel::addWorkLogItem }
        formParameters.navBarActions = listOf(
            NavBarAction(R.drawable.ic_plus_size_24_style_outline, addWorkLogItem)
        )
    }

    FormSearchableScreen(
        title = "Детали работ",
        params = formParameters,
        viewModel = viewModel,
        loading = {
            LoadingShimmer(Dimens.padding)
        },
        emptyContent = { _, _ -> },
        item = { FormListItem(viewModel, ComposableLambda2(4), it) },
        backgroundColor = LocalThemeColors.current.general18,
    )
}

@Composable
fun LoadingShimmer(headerHeightPadding: Dp) {
    Column(
        modifier = Modifier.fillMaxSize().background(color = LocalThemeColors.current.general18),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top gap is 22dp plus the header offset, so with a 16dp offset the first skeleton row
        // starts 38dp down.
        VerticalSpacer(height = 22.dp + headerHeightPadding)
        // Each of the two skeleton blocks is a header row, a chip row, a text bubble and a 30dp
        // gap.
        repeat(2) {
            Row(
                modifier = Modifier.padding(
                    vertical = 0.dp,
                    horizontal = 20.dp
                ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                ShimmerBox(
                    modifier = Modifier.size(24.dp).roundedCorners(12f),
                )
                HorizontalSpacer(width = 12.dp)
                ShimmerBox(
                    modifier = Modifier
                        .size(200.dp, 24.dp)
                        .roundedCorners(8f),
                )
            }
            VerticalSpacer(height = 8.dp)
            // The 56dp start inset equals 20dp row padding, plus the 24dp circle, plus the 12dp
            // spacer, so the chips line up under the title bar.
            Row(
                modifier = Modifier.padding(start = 56.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                ShimmerBox(
                    modifier = Modifier
                        .size(100.dp, 24.dp)
                        .roundedCorners(8f),
                )
                HorizontalSpacer(width = 8.dp)
                ShimmerBox(
                    modifier = Modifier
                        .size(100.dp, 24.dp)
                        .roundedCorners(8f),
                )
            }
            VerticalSpacer(height = 8.dp)
            Column(
                modifier = Modifier
                    .padding(start = 56.dp, end = 20.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp, 18.dp, 18.dp, 18.dp))
                    .background(color = LocalThemeColors.current.general22)
                    .padding(vertical = 12.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                WithOverlayShimmer {
                    ShimmerBox(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .clip(RoundedCornerShape(8.dp)),
                    )
                    ShimmerBox(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .clip(RoundedCornerShape(8.dp)),
                    )
                    // The last line is 70% wide so the block reads like a paragraph ending.
                    ShimmerBox(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .height(16.dp)
                            .clip(RoundedCornerShape(8.dp)),
                    )
                }
            }
            VerticalSpacer(height = 30.dp)
        }
    }
}
