/*
 * A draw callback for a tree item that strokes connector lines only when its step is grouped. A
 * step with no previous item gets a short stub running down to the bottom edge. A last item gets a
 * line from the top that bends, through a rounded corner, into a branch to the right. Any other
 * item gets a full-height line plus a separate right branch.
 */
package pages.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.firefighting.FirefightingIncidentTreeItemModel
import controls.screen.Dimens

class StepConnectorDrawer(
    val step: FirefightingIncidentTreeItemModel?,
    val leftOffset: Float,
    val bottomOffset: Float,
    val color: Color
) : (DrawScope) -> Unit {
    override operator fun invoke(drawer: DrawScope) {
        // A null step, or one that is not grouped, draws nothing.
        if (step != null && step.isGrouped) {
            with(drawer) {
                // With leftOffset 0 and bottomOffset 20, the line runs at x 8dp and the branch
                // sits at y 30dp, measured from the top.
                val connLeft = (leftOffset + 8.0F).dp.toPx()
                val connTop = (bottomOffset + 10.0F).dp.toPx()

                val path = Path()

                // A null hasPrevious counts as having no previous item. The stub starts
                // bottomOffset above the bottom, shifted by Dimens.stepConnectorOffset.
                if (step.hasPrevious != true) {
                    path.moveTo(connLeft, size.height - bottomOffset.dp.toPx() + Dimens.stepConnectorOffset.toPx())
                    path.lineTo(connLeft, size.height)
                } else {
                    path.moveTo(connLeft, 0.0F)

                    // The line stops 4dp short of connTop so that quadraticTo can turn a 4dp curve
                    // into the branch.
                    if (step.isLast) {
                        path.lineTo(connLeft, connTop - 4.0F.dp.toPx()) // before corner

                        path.quadraticTo(
                            connLeft,
                            connTop,
                            connLeft + 4.0F.dp.toPx(),
                            connTop
                        ) // inside corner

                        // Bend right at corner
                        path.lineTo((leftOffset + 16.0F).dp.toPx(), connTop)
                    } else {
                        path.lineTo(connLeft, size.height)
                        // moveTo starts a new subpath, so the branch is a separate stroke and is
                        // not joined to the vertical line.
                        path.moveTo(connLeft, connTop)
                        path.lineTo((leftOffset + 16.0F).dp.toPx(), connTop)
                    }
                }

                // All segments share one 1dp stroke and color.
                drawPath(
                    path = path,
                    color = color,
                    style = Stroke(1.0F.dp.toPx())
                )
            }
        }
    }
}
