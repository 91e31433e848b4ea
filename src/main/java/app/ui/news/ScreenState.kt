/*
 * Shows a screen's content and a loading spinner according to the view model's current state. The
 * collected state sets two things: the content's fade target and whether the spinner is shown. In
 * FailedState the content is hidden and the spinner is visible.
 */
package app.ui.news

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.sheets.FailedState
import app.sheets.LoadingState
import app.sheets.RetryState
import controls.mts.AnimatedMtsSpinner
import controls.mts.SpinnerSize
import viewmodels.base.BaseViewModel

@Composable
fun ScreenState(
    model: BaseViewModel,
    content: @Composable () -> Unit,
) {
    // Reading the collected value makes this composable recompose on each new state, so the fade
    // and the spinner follow the latest one.
    val viewState = model.state.collectAsState().value

    // Content fades to 0 in LoadingState or FailedState and is opaque in any other state,
    // linearly over 100 ms.
    val alpha by animateFloatAsState(
        targetValue =
            if (viewState is LoadingState || viewState is FailedState) 0f else 1f,
        animationSpec =
            tween(
                durationMillis = 100,
                easing = LinearEasing,
            ),
        label = "Screen alpha animation",
    )

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The content stays composed even at alpha 0, so it keeps its own state while hidden.
        Box(Modifier.alpha(alpha)) {
            content()
        }

        // The spinner is declared after the content in the same Box, so it draws on top of it,
        // centred. It shows in RetryState or FailedState.
        AnimatedMtsSpinner(
            visible = viewState is RetryState || viewState is FailedState,
            modifier = Modifier.align(Alignment.Center),
            size = SpinnerSize.Large,
        )
    }
}
