package controls.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import controls.mts.MTSCircleProgressBar

/**
 * The design system's circular progress under the hint card's names: [progress] of a ring [diameter] wide whose
 * stroke is [strokeWidthPercentage] of it, turning while [indeterminate], over a ring in [backgroundColor].
 */
@Composable
fun CircleProgressBar(
    progress: Float,
    diameter: Dp,
    strokeWidthPercentage: Float,
    indeterminate: Boolean,
    progressColor: Color,
    backgroundColor: Color,
) = MTSCircleProgressBar(progress, diameter, strokeWidthPercentage, indeterminate, progressColor, backgroundColor)
