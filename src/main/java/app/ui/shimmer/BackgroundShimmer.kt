package app.ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

/** A placeholder line's background: the theme's shimmer colour, rounded. */
fun Modifier.backgroundShimmer(): Modifier = composed { background(LocalShimmerColor.current, RoundedCornerShape(8.dp)) }
