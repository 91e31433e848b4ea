package app.ui.news

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.shimmer.WithDarkShimmer
import viewmodels.base.BaseViewModel

@Composable
fun ShimmeringScreenState(
    model: BaseViewModel,
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    body: @Composable () -> Unit = { ShimmerComposable(4) { Box(Modifier.fillMaxWidth()) } },
    content: @Composable () -> Unit,
) {
    val viewState = model.state.collectAsState().value
    // A retryable state passes visible = true, which shows the placeholder header and body rather
    // than the content.
    ShimmeringScreenState(viewState.isRetryable(), modifier, header, body, content = content)
}

// Shows the header and body as a placeholder until targetState is non-null.
@Composable
fun NullBasedShimmeringScreenState(
    targetState: Any?,
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    body: @Composable () -> Unit,
    content: @Composable (Any?) -> Unit,
) {
    AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        transitionSpec =
            remember<AnimatedContentTransitionScope<Any?>.() -> ContentTransform> {
                { fadeIn(tween(150)) togetherWith fadeOut(tween(200)) }
            },
        label = "Animated shimmering screen",
    ) { state ->
        if (state == null) {
            // Only null shows the placeholder. Any non-null value, even false or empty, shows the
            // content.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                header?.invoke()
                body()
            }
        } else {
            // AnimatedContent hands each child the state it was created for, so outgoing content
            // keeps its old value while it fades.
            content(state)
        }
    }
}

@Composable
fun ShimmeringScreenState(
    visible: Boolean,
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    body: @Composable () -> Unit,
    alignment: Alignment = Alignment.Center,
    transitionSpec: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform =
        remember<AnimatedContentTransitionScope<Boolean>.() -> ContentTransform> {
            {
                // targetState is the incoming value. When the placeholder appears it expands from
                // the top edge, and otherwise expandVertically uses its default anchor. The 200 ms
                // fade-out outlasts the 150 ms fade-in, and the expand takes 700 ms.
                if (targetState) {
                    (
                        fadeIn(tween(150)) +
                            expandVertically(tween(700), expandFrom = Alignment.Top)
                    ) togetherWith fadeOut(tween(200))
                } else {
                    (
                        fadeIn(tween(150)) +
                            expandVertically(tween(700))
                    ) togetherWith fadeOut(tween(200))
                }
            }
        },
    content: @Composable () -> Unit,
) {
    // While the heights differ during the expand, old and new content are both placed by this
    // alignment.
    AnimatedContent(
        targetState = visible,
        modifier = modifier,
        transitionSpec = transitionSpec,
        contentAlignment = alignment,
        label = "Animated shimmering screen",
    ) {
        if (it) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                header?.invoke()
                body()
            }
        } else {
            content()
        }
    }
}

@Composable
fun DefaultShimmer() {
    WithDarkShimmer { ShimmerComposable(2, modifier = Modifier) {
        Box(
            Modifier
                .size(120.dp)
                .clip(CornerShapes.ExtraExtraSmall),
        )
    } }
}
