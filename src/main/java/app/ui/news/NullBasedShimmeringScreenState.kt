package app.ui.news

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The [shimmer] while [value] is null, then the [content] drawn on the value, in [modifier]'s box. */
@Composable
fun <T : Any> NullBasedShimmeringScreenState(
    value: T?,
    modifier: Modifier = Modifier,
    shimmer: @Composable () -> Unit,
    content: @Composable T.() -> Unit,
) {
    Box(modifier) { if (value == null) shimmer() else value.content() }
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
