/*
 * Draws a tappable, dash-bordered pick area that calls selectFiles, an optional hint line under
 * it, and then one removable cell per file in files. It keeps no state of its own: the caller owns
 * the list and must drop a file in onRemove for its cell to disappear.
 */
package controls.mts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.files.model.PlatformFile
import controls.screen.VerticalSpacer
import modifiers.clipRounded
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import pages.forms.items.FormAttributeFileCellContainer

@Composable
fun MTSFilesArea(
    primary: String,
    secondary: String,
    files: List<PlatformFile>,
    onRemove: (PlatformFile) -> Unit,
    selectFiles: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // Read during composition so the draw lambda, which runs outside composition, can capture
        // the colour.
        val borderColor = CompositionLocals.current.border
        Row(
            modifier = Modifier
                // Dashed rounded border around the pick area
                .drawWithCache {
                    // Built once in drawWithCache and reused until size or captured values change:
                    // hairline width, 6dp dashes with 6dp gaps.
                    val stroke = Stroke(
                        width = Dp.Hairline.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 6.dp.toPx())),
                    )
                    // Draws behind the label; because this modifier comes before clipRounded(16),
                    // the border itself is not clipped, while the ripple and tinted background
                    // after the clip are.
                    onDrawBehind {
                        drawRoundRect(
                            color = borderColor,
                            cornerRadius = CornerRadius(16.dp.toPx()),
                            style = stroke,
                        )
                    }
                }
                .clipRounded(16)
                .clickable(onClick = selectFiles)
                .background(CompositionLocals.current.primary.copy(alpha = 0.1f))
                .fillMaxWidth()
                .height(52.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = primary,
                color = CompositionLocals.current.primary,
                style = LocalTypography.current.p4.mediumCompact
            )
        }
        // The hint and its 6dp spacer are both skipped for an empty string, so no gap is left.
        if (secondary.isNotEmpty()) {
            VerticalSpacer(6.dp)
            Text(
                text = secondary,
                color = CompositionLocals.current.secondary,
                style = LocalTypography.current.p4.regularCompact
            )
        }
        VerticalSpacer(12.dp)
        // Negative spacing pulls each cell 12dp up onto the one before it; with an empty list this
        // column is empty but the 12dp spacer above still shows.
        Column(verticalArrangement = Arrangement.spacedBy((-12).dp)) {
            files.forEach { file ->
                FormAttributeFileCellContainer {
                    // Each cell's remover passes its own file to onRemove.
                    MTSCellWithRemover(
                        title = file.name,
                        value = null,
                        leading = null,
                        onRemove = { onRemove(file) }
                    )
                }
            }
        }
    }

}
