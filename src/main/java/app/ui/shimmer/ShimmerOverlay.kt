/*
 * Shows content under a full-size shimmer that fades in and out. ShimmerOverlayWithViewModel reads
 * the view model's state flow and shows the shimmer whenever the current ViewState reports
 * isRetryable. OverlayContent can be used directly with any visibility flag.
 */
package app.ui.shimmer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.sheets.ViewState
import viewmodels.base.BaseViewModel

/**
 * Shimmer overlay that collects its visibility from the view model's state.
 */
@Composable
fun ShimmerOverlayWithViewModel(
    vm: BaseViewModel,
    content: @Composable () -> Unit,
) {
    // collectAsState recomposes this function on each new state, so the overlay tracks state
    // changes.
    val state by vm.state.collectAsState()
    val viewState: ViewState = state
    OverlayContent(viewState.isRetryable(), content)
}

/**
 * Draws [content] with a fading overlay on top while [visible] is true.
 */
@Composable
fun OverlayContent(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first, so the shimmer emitted after it in the Box sits on top and covers it.
        content()

        // While fading out, the shimmer stays composed until the fade ends.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
            content = { ShimmerBox(Modifier.fillMaxSize()) },
        )
    }
}
