package controls.cards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import modifiers.roundedCorners

/** The placeholder of a form's card while it loads. */
@Composable
fun formCardShimmerView(modifier: Modifier = Modifier) {
    ShimmerBox(modifier = modifier.fillMaxWidth().height(72.dp).roundedCorners(16.dp))
}
