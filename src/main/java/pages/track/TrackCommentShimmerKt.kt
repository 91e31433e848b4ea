/*
 * Draws five rounded shimmer bars in a column as a loading placeholder for comment text, with bar
 * widths alternating so the block resembles lines of prose.
 */
package pages.track

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import controls.screen.Dimens
import modifiers.padded

@Composable
fun TrackCommentShimmer(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.o),
        horizontalAlignment = Alignment.Start,
    ) {
        // Even indexes get 92% width and odd indexes get 68%, so indexes 0, 2 and 4 are long and 1
        // and 3 are short.
        repeat(5) { index ->
            ShimmerBox(
                modifier = Modifier
                    .fillMaxWidth(if (index % 2 == 0) 0.92f else 0.68f)
                    .height(24.dp)
                    .padded(8),
            )
        }
    }
}
