/*
 * Draws a popup tail inside a Box as an Icon in the caller's tint, in a horizontal or a vertical
 * form. Each form sizes the icon to its vector's default size, then adds the caller's modifier,
 * aligns the icon in the box and shifts it by its own full height or width.
 */
package popup

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.TailHorizontal(
    alignment: Alignment,
    modifier: Modifier = Modifier,
    tint: Color,
) {
    // The 1.dp vertical padding sits outside the 36 by 9 dp size, so the icon takes 36 by 11 dp,
    // and the 9.dp downward offset moves it by exactly the tail's height.
    Icon(
        painter = rememberVectorPainter(tailHorizontalVector()),
        contentDescription = null,
        modifier = Modifier
            .padding(vertical = 1.dp)
            .size(tailHorizontalVector().defaultWidth, tailHorizontalVector().defaultHeight)
            .then(modifier)
            .align(alignment)
            .offset(y = tailHorizontalVector().defaultHeight),
        tint = tint,
    )
}

@Composable
fun BoxScope.TailVertical(
    alignment: Alignment,
    modifier: Modifier = Modifier,
    tint: Color,
) {
    Icon(
        painter = rememberVectorPainter(createTailVertical()),
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = 1.dp)
            .size(createTailVertical().defaultWidth, createTailVertical().defaultHeight)
            .then(modifier)
            .align(alignment)
            .offset(x = createTailVertical().defaultWidth),
        tint = tint,
    )
}
