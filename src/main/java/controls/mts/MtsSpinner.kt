/*
 * Draws a circular indicator in one of three sizes with a given colour. A wrapper fades it in and
 * out over 250 ms each way as its visibility changes.
 */
package controls.mts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import calendar.CircularIndicator
import calendar.IndicatorSize
import app.compose.locals.CompositionLocals

@Composable
fun MtsSpinner(
    size: SpinnerSize,
    color: Color
) {

    // Each SpinnerSize picks its own IndicatorSize, and Default maps to MEDIUM, so the branches
    // need no fallback.
    when(size) {

        SpinnerSize.Default -> CircularIndicator.Draw(color, IndicatorSize.MEDIUM.dp)
        SpinnerSize.Small -> CircularIndicator.Draw(color, IndicatorSize.SMALL.dp)
        SpinnerSize.Large -> CircularIndicator.Draw(color, IndicatorSize.LARGE.dp)
    }


}

@Composable
internal fun AnimatedMtsSpinner(
    visible: Boolean,
    modifier: Modifier = Modifier,
    size: SpinnerSize = SpinnerSize.Default,
    color: Color = CompositionLocals.localValue.current.color60
) {

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(250)),
        exit = fadeOut(animationSpec = tween(250))
    ) {

        // Size and colour pass through unchanged, so the animated and plain forms draw the same
        // indicator.
        MtsSpinner(size = size, color = color)
    }

}
