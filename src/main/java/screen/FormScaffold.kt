package screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import controls.screen.Dimens
import controls.screen.ParallaxConfiguration
import controls.screen.createParallaxConfiguration
import controls.screen.ScreenScaffold
import viewmodels.base.BaseViewModel

/** The searchable screen's measures and its parallax header's brush. */
object ScreenDefaults {
    val minHeaderHeight: Dp = 56.dp
    val headerOffset: Dp = 16.dp
    val spinnerPadding: Dp = 16.dp
    val horizontalPadding: Dp = Dimens.horizontalPadding
    val verticalPadding: Dp = Dimens.verticalPadding

    /** The header's background, from the accent (at the top) to the screen's background as [progress] goes to 1. */
    @Composable
    fun headerBrush(progress: Float): Brush {
        val colors = CompositionLocals.current
        return Brush.verticalGradient(listOf(lerp(colors.primary, colors.background, progress), colors.background))
    }
}

/** How far a parallax header has scrolled away: 0 at the top of the list, 1 once its colour has faded out. */
val ParallaxConfiguration.progress: Float get() = 1f - parallaxBackgroundOpacity

/** The parallax of a coloured header [maxHeight] tall over the list of [scrollState] (past its first item: all the way). */
@Composable
fun parallax(scrollState: LazyListState, maxHeight: Dp): ParallaxConfiguration {
    val position by remember(scrollState) {
        derivedStateOf { if (scrollState.firstVisibleItemIndex > 0) Int.MAX_VALUE / 2 else scrollState.firstVisibleItemScrollOffset }
    }
    return createParallaxConfiguration(hasColoredHeader = true, scrollPosition = position, parallaxOffsetDp = maxHeight)
}

/**
 * A form screen's scaffold (the view model's ScreenScaffold: pull to refresh, the tap that hides the
 * keyboard): [content] fills the screen above [bottomBar], and [topBar] is drawn over its top; the content
 * gets the bar's height as its top padding (its list starts below the bar and scrolls under it).
 */
@Composable
fun FormScaffold(
    viewModel: BaseViewModel,
    modifier: Modifier,
    isRefreshing: Boolean,
    containerColor: Color,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable ColumnScope.() -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    val density = LocalDensity.current
    var topBarHeight by remember { mutableStateOf(0.dp) }
    ScreenScaffold(viewModel = viewModel, modifier = modifier, enabled = true, containerColor = containerColor) {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                content(PaddingValues(top = topBarHeight))
                Box(Modifier.onSizeChanged { topBarHeight = with(density) { it.height.toDp() } }) { topBar() }
            }
            bottomBar()
        }
    }
}
