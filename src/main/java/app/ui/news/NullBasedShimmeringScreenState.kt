package app.ui.news

import androidx.compose.runtime.Composable

/** The [shimmer] while [value] is null, then the [content] drawn on the value. */
@Composable
fun <T : Any> NullBasedShimmeringScreenState(
    value: T?,
    shimmer: @Composable () -> Unit,
    content: @Composable T.() -> Unit,
) {
    if (value == null) shimmer() else value.content()
}

/** The [shimmerContent] while [details] has not arrived (null), then the [content] that shows it. */
@Composable
@JvmName("NullBasedShimmeringScreenStateOf")
fun <T> NullBasedShimmeringScreenState(
    details: T?,
    shimmerContent: @Composable () -> Unit,
    content: @Composable (T) -> Unit,
) {
    if (details == null) shimmerContent() else content(details)
}
