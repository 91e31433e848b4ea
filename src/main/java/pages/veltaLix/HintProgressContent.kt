/*
 * Shows a small circular progress ring that fades in and out over 250ms, driven by a
 * FakeProgressState held in Compose state. Reading progress.value during composition makes changes
 * to visible or value trigger recomposition.
 */
package pages.veltaLix

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import controls.ui.CircleProgressBar
import controls.mts.FakeProgressState

class HintProgressContent(
    private val progress: State<FakeProgressState>,
    private val color: Color
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Crossfade(
            targetState = progress.value.visible,
            animationSpec = tween(250),
            label = "Hint progress visibility"
        ) { visible ->
            if (visible) {
                // Progress is clamped to 0.05..0.91, so 0 draws as 0.05 and 1.0 stops at 0.91. The
                // ring uses the given colour at 50% alpha over a 20% alpha track.
                CircleProgressBar(
                    progress = progress.value.value.coerceIn(0.05f, 0.91f),
                    diameter = 18.dp,
                    strokeWidthPercentage = 0.16f,
                    indeterminate = false,
                    progressColor = color.copy(alpha = 0.5f),
                    backgroundColor = color.copy(alpha = 0.2f)
                )
            }
        }
    }
}
