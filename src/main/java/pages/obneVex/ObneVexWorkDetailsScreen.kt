/*
 * Renders a loading placeholder for a list of work entries, and the work-details screen, which
 * hands all layout to the shared searchable form screen. LoadingShimmer draws one skeleton block
 * twice: a header row of a circle and a bar, then an indented rounded bubble holding a short chip
 * and a tall card, all drawn as shimmer boxes.
 */
package pages.obneVex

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.shimmer.ShimmerBox
import app.ui.shimmer.ShimmerContainer

import controls.screen.HorizontalSpacer
import controls.screen.VerticalSpacer

import controls.screen.Dimens
import pages.forms.ComposableLambda2
import pages.forms.FormListItem
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen

import theme.ColorsBase

import viewmodels.obneVex.ObneVexWorkDetailsViewModel

@Composable
fun LoadingShimmer(extraSpacing: Dp) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorsBase.colors.Color18),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(height = 22.dp + extraSpacing)
        repeat(2) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ShimmerBox(modifier = Modifier.size(24.dp).clip(RoundedCornerShape(12.dp)))
                HorizontalSpacer(12.dp)
                ShimmerBox(modifier = Modifier.size(200.dp, 24.dp).clip(RoundedCornerShape(8.dp)))
            }
            VerticalSpacer(8.dp)
            // The 56.dp start padding equals the row's 20.dp side padding plus the 24.dp circle
            // and the 12.dp spacer, so the bubble lines up under the header bar.
            Column(
                modifier = Modifier
                    .padding(start = 56.dp, end = 20.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp, 18.dp, 18.dp, 18.dp))
                    .background(ColorsBase.colors.Color22)
                    .padding(16.dp, 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ShimmerContainer {
                    ShimmerBox(modifier = Modifier.size(58f.dp, 22f.dp).clip(RoundedCornerShape(18.dp)))
                    ShimmerBox(modifier = Modifier.fillMaxWidth().height(160f.dp).clip(RoundedCornerShape(18.dp)))
                }
            }
            VerticalSpacer(30f.dp)
        }
    }
}

/**
 * The same view model feeds the form screen and each FormListItem, and each item also gets the
 * current list element; enabled = false is passed to the form screen.
 */
@Composable
fun ObneVexWorkDetailsScreen(viewModel: ObneVexWorkDetailsViewModel) {
    // Color22 matches the shimmer bubble background.
    FormSearchableScreen(
        contentModifier = Modifier.padding(Dimens.horizontalPadding), title = "Ход работ",
        params = FormScreenParameters(false, false, false, false), viewModel = viewModel, enabled = false,
        item = { FormListItem(viewModel, ComposableLambda2(5), it) }, backgroundColor = ColorsBase.colors.Color22
    )
}
