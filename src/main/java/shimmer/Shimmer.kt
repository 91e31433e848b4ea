package shimmer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.shimmer.ShimmerBox

/** A placeholder of [shape]: [baseColor] with a moving [highlightColor] band. */
@Composable
fun Shimmer(modifier: Modifier, shape: Shape, baseColor: Color, highlightColor: Color) {
    ShimmerBox(modifier = modifier.clip(shape), bakgroundColor = baseColor, contentColor = highlightColor)
}
