package app.ui.news

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import controls.screen.Dimens

/**
 * While [visible], the [shimmer] placeholder stands where the content will be; then [content] fades
 * in. [bottomBar] stays under either.
 */
@Composable
fun AnimatedShimmeringScreen(
    visible: Boolean,
    modifier: Modifier = Modifier,
    shimmer: @Composable (Modifier) -> Unit = { DefaultShimmer(it) },
    bottomBar: @Composable (Modifier) -> Unit = {},
    contentAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable (Modifier) -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = contentAlignment) {
        Crossfade(targetState = visible, label = "Shimmering screen") { loading ->
            if (loading) shimmer(Modifier) else content(Modifier)
        }
        bottomBar(Modifier)
    }
}

/** Three shimmering lines, the placeholder of a list that has not arrived yet. */
@Composable
fun DefaultShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(horizontal = Dimens.horizontalPadding)) {
        repeat(3) {
            ShimmerBox(modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth().height(16.dp))
        }
    }
}

/** The [placeholder] while [value] has not arrived, then the [content] that shows it. */
@Composable
fun ShimmeringScreenState(value: Any?, placeholder: @Composable () -> Unit, content: @Composable () -> Unit) {
    if (value == null) placeholder() else content()
}

/**
 * An attribute group's body: the shimmer while [contentIsLazy] (its attributes still to load), then the group's
 * [composedContent] and [executeBody] under it ([contentKey] names the lazy flag's states, which the crossfade
 * tells apart by themselves).
 */
@Composable
fun AnimatedShimmeringScreen(
    contentIsLazy: Boolean,
    modifier: Modifier = Modifier,
    composedContent: (@Composable () -> Unit)?,
    contentAlignment: Alignment,
    contentKey: (Boolean) -> Any?,
    executeBody: @Composable () -> Unit,
) {
    Box(modifier, contentAlignment = contentAlignment) {
        Crossfade(targetState = contentIsLazy, label = "Attribute group") { lazy ->
            if (lazy) {
                DefaultShimmer(Modifier)
            } else {
                Column {
                    composedContent?.invoke()
                    executeBody()
                }
            }
        }
    }
}
