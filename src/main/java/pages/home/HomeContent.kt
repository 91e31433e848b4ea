/*
 * Lays out the home body as a scrollable, rounded box whose content swaps with the fade-and-rise
 * transition each time screenState changes. The header height animates between the expanded and
 * collapsed values plus the top inset. It becomes the content's top padding, so the content starts
 * below the header. Only the WidgetModel entries of widgets reach HomeAnimatedContent, together
 * with the keyboard height.
 */
package pages.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.screen.Dimens
import app.compose.locals.LocalAppColors
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import dashboard2.WidgetModel
import app.home.ContentState
import viewmodels.home.HomeViewModel

// Высота развёрнутой шапки
val expandedHeaderHeight: Dp = 236.dp

// Высота компактной шапки
val collapsedHeaderHeight: Dp = 80.dp

// The content starts at the screen's top: the header's height is its own padding below.
val homeTopPadding: Dp = 0.dp

/** Home's content changing state: the new one fades in, rising by the item spacing, as the old fades out. */
fun homeScreenTransition(density: Density): ContentTransform =
    (fadeIn(tween(250)) + slideInVertically(tween(250)) { with(density) { Dimens.itemSpacing.roundToPx() } }) togetherWith
        /**
         * The fade-out uses the same 250 ms as the fade-in, so old and new content cross over in
         * one step.
         */
        fadeOut(tween(250))

/**
 * The opt-in is required because pointerInteropFilter is experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HomeContent(
    viewModel: HomeViewModel,
    insets: Float,
    keyboardHeight: Float,
    density: Density,
    screenState: ContentState,
    scrollState: ScrollState,
    widgets: List<Any>
) {
    // With insets of 24f, Default targets 260.dp and any other state targets 104.dp.
    // animateDpAsState glides between the two values instead of jumping.
    val headerHeight by animateDpAsState(
        targetValue = if (screenState == ContentState.Default)
            expandedHeaderHeight + insets.dp
        else
            collapsedHeaderHeight + insets.dp
    )

    val roundedCornerSize = Dimens.cornerRadius
    // The interop filter returns false for every motion event, so it consumes none, and the
    // children and the scroll still receive them.
    Box(
        modifier = Modifier
            .padding(top = homeTopPadding)
            .clip(RoundedCornerShape(roundedCornerSize))
            .verticalScroll(scrollState)
            .pointerInteropFilter { false },
        contentAlignment = Alignment.TopStart,
    ) {
        val theme = LocalAppColors.current
        // The negative offset pulls the content up over the header's bottom by twice the corner
        // radius plus the item spacing, so 16.dp and 8.dp give 40.dp. It comes after the
        // background, so the fill moves with it.
        AnimatedContent(
            targetState = screenState,
            modifier = Modifier
                .clip(RoundedCornerShape(roundedCornerSize))
                .padding(top = headerHeight)
                .background(theme.background)
                .fillMaxWidth()
                .offset(y = -(roundedCornerSize * 2 + Dimens.itemSpacing)),
            transitionSpec = { homeScreenTransition(density) },
            label = "Home screen state"
        ) { targetState ->
            // The widgets (or the search) for the state shown.
            with(HomeAnimatedContent(viewModel, keyboardHeight.dp, widgets.filterIsInstance<WidgetModel>())) {
                // targetState is rendered rather than screenState, so the outgoing content keeps
                // drawing its old state while it fades.
                invoke(targetState)
            }
        }
    }
}
