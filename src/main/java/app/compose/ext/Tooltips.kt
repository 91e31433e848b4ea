/*
 * Attaches a feature tooltip balloon to a composable and supplies its text view and themed balloon
 * builder. featureTooltip remembers a session token and a balloon state built from the themed
 * builder, whose dismiss listener forwards to the token's onDismiss. A disposable effect launches
 * ShowFeatureTooltipAction on the main dispatcher when it enters composition. On disposal it
 * cancels that job and calls the token's onLeave.
 */
package app.compose.ext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.balloon.BalloonState
import app.balloon.balloon
import app.theme3.LocalTypography
import controls.maxWidth
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun TooltipView(
    text: String,
    maxLines: Int = 5
) {

    // Width is capped at 240 dp and the text is cut after maxLines lines.
    Text(
        modifier = Modifier.maxWidth(
            maxWidth = 240.dp,
        ),
        text = text,
        color = LocalThemeManager.current2.color5,
        style = LocalTypography.current.p4.style,
        maxLines = maxLines,
    )

}

/**
 * Does nothing when the state has no anchor; otherwise shows the balloon aligned to the anchor
 * view.
 */
fun showBalloonAligned(
    state: BalloonState,
    alignment: BalloonAlign
) {
    state.anchor?.apply {
        balloon.showAlign(alignment, anchorView)
    }
}

@Composable
fun Modifier.featureTooltip(
    text: String,
    featureId: String,
    alignment: BalloonAlign = BalloonAlign.BOTTOM,
): Modifier {
    val duration = 600.milliseconds
    val alignMode = ArrowPositionRules.ALIGN_ANCHOR
    val scope = rememberCoroutineScope()
    val store = remember { SessionToken() }
    val onDismiss: () -> Unit = remember { { store.onDismiss() } }
    val balloonState = rememberBalloon(
        rememberBalloonBuilder(alignMode, onDismiss)
    )
    // featureId is not a remember key, so the lambda keeps the featureId from when scope, state,
    // duration or alignment last changed.
    val effect: DisposableEffectScope.() -> DisposableEffectResult =
        remember(scope, balloonState, duration, alignment) {
            {
                val runner = ShowFeatureTooltipAction(
                    featureId = featureId,
                    store = store,
                    scope = scope,
                    alignment = alignment,
                    anchorState = balloonState,
                    duration = duration
                )
                // The job starts only while scope is active; otherwise nothing runs and dispose
                // has nothing to cancel.
                val activity = if (scope.isActive) scope.launch(block = {
                    withContext(Dispatchers.Main) {
                        runner(implicitServiceLocator())
                    }
                }) else null
                onDispose {
                    activity?.cancel()
                    store.onLeave()
                }
            }
        }
    // Keyed only on balloonState, so a new effect lambda alone does not restart it.
    DisposableEffect(balloonState, effect)
    return balloon(
        state = balloonState,
        content = {
            TooltipView(
                text = text,
            )
        }
    )
}

@Composable
fun rememberBalloonBuilder(
    alignMode: ArrowPositionRules,
    onDismiss: () -> Unit = {},
): Balloon.Builder {
    val color = LocalThemeManager.current2.color24
    val showArrow = false
    // Keyed on color, alignMode, showArrow and onDismiss so the builder config stays the same
    // across recompositions.
    val block: Balloon.Builder.() -> Unit = remember(color, alignMode, showArrow, onDismiss) {
        {
            setBackgroundColor(color.toArgb())
            setArrowPositionRules(alignMode)
            setIsVisibleArrow(showArrow)
            setOnBalloonDismissListener(onDismiss)
        }
    }
    return com.skydoves.balloon.compose.rememberBalloonBuilder(block = block)
}
