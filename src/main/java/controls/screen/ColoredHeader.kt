/*
 * Turns a scroll position into parallax state and draws a colored header that reacts to it.
 * parallax reads the current value of a ScrollState and passes it to createParallaxConfiguration.
 * That function clamps its inputs, derives progress, offset and opacities, and returns a
 * ParallaxConfiguration. ColoredHeader then takes its background alpha from that result and passes
 * it on to the tree.
 */
package controls.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import christmas.ChristmasTree
import christmas.SnowfallAnimation
import display.getScreenHeight
import pages.home.LargeSectionHeight
import pages.home.MidSectionHeight
import pages.home.updateSystemBars

val HeaderHeight = 60.dp

@Composable
fun ColoredHeader(
    height: Dp = getScreenHeight(),
    parallax: ParallaxConfiguration,
    isChristmas: Boolean,
    treeScrollPosition: Float
) {
    val spacing = Dimens.minSpacing
    Box(
        modifier = Modifier
            .background(Dimens.colorWithAlpha(parallax.parallaxBackgroundOpacity))
            .fillMaxWidth()
            .height(height),
        contentAlignment = Alignment.TopStart
    ) {
        // Snow starts below the combined mid and large section heights.
        if (isChristmas) {
            SnowfallAnimation(
                topPadding = MidSectionHeight + LargeSectionHeight
            )
            ChristmasTree(treeScrollPosition,parallax)
        }
    }


}

@Composable
fun parallax(
    hasColoredHeader: Boolean,
    scrollState: ScrollState,
    parallaxOffsetDp: Dp = Dimens.defaultParallaxOffset,
    startOffsetByScroll:Dp,
    speed: Float = 2f
) = createParallaxConfiguration(
    hasColoredHeader = hasColoredHeader,
    parallaxOffsetDp = parallaxOffsetDp,
    startOffsetByScroll = startOffsetByScroll,
    speed = speed,
    scrollPosition = scrollState.value
)

@Composable
fun createParallaxConfiguration(
    hasColoredHeader: Boolean,
    scrollPosition: Int,
    parallaxOffsetDp: Dp = Dimens.defaultParallaxOffset,
    startOffsetByScroll:Dp = 0.dp,
    speed: Float = 2f,
    animateOpacity: Boolean = false
): ParallaxConfiguration {
    val density = LocalDensity.current
    val parallaxMaxOffset = parallaxOffsetDp.coerceAtLeast(0.dp)
    val parallaxSpeed = speed.coerceAtLeast(0.001f)
    val startOffset = with(density) { startOffsetByScroll.coerceAtLeast(0.dp).roundToPx() }
    // Scroll distance in pixels for a full traverse, kept at least 1 so the division below never
    // divides by zero. Example: a 100.dp offset at speed 2 and density 1 gives 200px.
    val parallaxTraverse = with(density) { (parallaxMaxOffset * parallaxSpeed).roundToPx() }.coerceAtLeast(1)
    // Progress runs from 0 to 1 once scrolling passes startOffset. With a 200px traverse and
    // scroll 50, progress is 0.25, which gives an offset of 25.dp and a content opacity of 0.5.
    val parallaxProgress = if (hasColoredHeader && parallaxMaxOffset > 0.dp) {
        ((scrollPosition - startOffset).coerceAtLeast(0) / parallaxTraverse.toFloat()).coerceIn(0f, 1f)
    } else {
        0f
    }
    val parallaxOffset = parallaxMaxOffset * parallaxProgress
    val headerContentOpacity = (1f - (2f * parallaxProgress)).coerceIn(0f, 1f)

    // Stays true until progress reaches halfway, the same point at which content opacity reaches
    // 0.
    val isColoredHeader = hasColoredHeader && parallaxMaxOffset > 0.dp && parallaxProgress < 0.5f

    // The background fades over the smaller of HeaderHeight and the max offset. With a 100.dp max
    // that distance is 60.dp, so a 25.dp offset gives a background opacity of about 0.58.
    val parallaxColorMaxOffset = HeaderHeight.coerceAtLeast(0.dp)
        .coerceAtMost(parallaxMaxOffset)

    val parallaxBackgroundOpacity = (if (hasColoredHeader && parallaxColorMaxOffset > 0.dp) {
        1f - (parallaxOffset / parallaxColorMaxOffset).coerceIn(0f, 1f)
    } else {
        0f
    }).coerceIn(0f, 1f)

    // System bars are updated only when animateOpacity is set and the theme is light. Keying
    // LaunchedEffect on isColoredHeader reruns updateSystemBars only when that flag flips.
    val animateParallaxBackgroundOpacity = if (animateOpacity) {
        !isSystemInDarkTheme()
    } else {
        false
    }
    if (animateParallaxBackgroundOpacity) {
        LaunchedEffect(isColoredHeader) {
            updateSystemBars(isColoredHeader)
        }
    }

    // isContentInteractive is true while content opacity exceeds 0.2, that is, while progress is
    // below 0.4.
    return ParallaxConfiguration(
        scrollPosition = scrollPosition,
        parallaxOffset = parallaxOffset,
        parallaxContentOpacity = headerContentOpacity,
        isColoredHeader = isColoredHeader,
        isContentInteractive = headerContentOpacity > 0.2f,
        parallaxBackgroundOpacity = parallaxBackgroundOpacity,
        density = density
    )
}
