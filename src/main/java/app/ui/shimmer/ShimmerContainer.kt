package app.ui.shimmer

import androidx.compose.runtime.Composable

/** Holds a placeholder's shimmer boxes, laid out by the column around it. */
@Composable
fun ShimmerContainer(content: @Composable () -> Unit) {
    content()
}
