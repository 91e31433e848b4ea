package app.ui.news

import androidx.compose.runtime.Composable

/** The [shimmerContent] while [details] has not arrived (null), then the [content] that shows it. */
@Composable
fun <T> NullBasedShimmeringScreenState(
    details: T?,
    shimmerContent: @Composable () -> Unit,
    content: @Composable (T) -> Unit,
) {
    if (details == null) shimmerContent() else content(details)
}
