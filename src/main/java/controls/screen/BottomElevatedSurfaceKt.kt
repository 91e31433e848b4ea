/*
 * Lays out a full-width bottom surface whose content gets spacing above and below it, with a fixed
 * shadow gradient painted above its top edge. The shadow is an IndexedLambda of kind 0 cast to a
 * DrawScope receiver and held by remember, so recompositions keep using the same instance.
 */
package controls.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import ui.VerticalSpacer

val SurfaceColor: Color = Color(0x1A000000)

@Suppress("UNCHECKED_CAST")
@Composable
fun BottomElevatedSurface(
  modifier: Modifier = Modifier,
  color: Color = CompositionLocals.localValue.current.color20,
  elevation: Dp = 12.dp,
  content: @Composable () -> Unit,
) {
  // Draws the shadow gradient above the surface.
  val drawShadow = remember { IndexedLambda(0) as DrawScope.() -> Unit }
  // drawBehind comes first, so the shadow is painted before the background. The caller's modifier
  // is appended after background, so its padding or size changes apply inside the coloured area.
  Column(
    modifier = Modifier.drawBehind(drawShadow).fillMaxWidth().background(color)
      .then(modifier),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
    content = {
      VerticalSpacer(8, Modifier)
      content()
      Spacer(Modifier.height(elevation))
      BottomSpacer()
    },
  )
}
