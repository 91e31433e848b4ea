package components

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.screen.Dimens
import controls.screen.ParallaxConfiguration
import controls.screen.createParallaxConfiguration

/**
 * The parallax of a header above a list whose nested scroll has pushed it up by [offsetPx]: it starts
 * after [startOffset] and moves the header by up to [maxHeight]. Outside the default content
 * ([enabled] false) the header stays in place.
 */
@Composable
fun rememberListParallax(
    enabled: Boolean,
    offsetPx: Int,
    startOffset: Dp = 0.dp,
    maxHeight: Dp = Dimens.defaultParallaxOffset,
): ParallaxConfiguration = createParallaxConfiguration(
    hasColoredHeader = enabled,
    scrollPosition = offsetPx,
    parallaxOffsetDp = maxHeight,
    startOffsetByScroll = startOffset,
)

/** The same for a header above a scrolling column: the column's scroll position drives it. */
@Composable
fun rememberScrollParallax(
    enabled: Boolean,
    scrollState: ScrollState,
    startOffset: Dp = 0.dp,
    maxHeight: Dp = Dimens.defaultParallaxOffset,
): ParallaxConfiguration = createParallaxConfiguration(
    hasColoredHeader = enabled,
    scrollPosition = scrollState.value,
    parallaxOffsetDp = maxHeight,
    startOffsetByScroll = startOffset,
)
