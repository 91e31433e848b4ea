/*
 * Lays out the loading placeholder as a full-size column whose top inset is startPadding plus
 * Dimens.spacing and whose bottom inset is topPadding plus the same spacing. Inside it, a
 * shimmering header comes first, then a spacer of that spacing, then a full-width rounded column.
 */
package pages.searchUser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import controls.screen.Dimens
import screen.MiddleScreenRoundedColumn
import screen.VerticalSpacer
import app.ui.shimmer.ShimmerColors

/**
 * Placeholder interface whilst the user absence calendar loads
 */
fun ShimmerPlaceholderContent(
    startPadding: Dp,
    topPadding: Dp
): @Composable () -> Unit = {
    val outerSpacing = Dimens.spacing
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = startPadding + outerSpacing, bottom = topPadding + outerSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header drawn in the column's scope under the shimmer overlay
        ShimmerColors.WithOverlayShimmer {
            ShimmerHeader()
        }
        VerticalSpacer(outerSpacing)

        // Spans the column's full width, and its content block adds no children.
        MiddleScreenRoundedColumn(
            modifier = Modifier.fillMaxWidth()
        ) {

        }
    }
}
