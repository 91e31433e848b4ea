/*
 * Draws an empty Surface that fills the width, is 40dp tall, and uses color22 with the given
 * shape. WheelPicker places it behind the labels as the selection highlight.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors

class SurfaceContent(
    val shape: Shape
) {

    @Composable
    operator fun invoke()  = Surface(
        color = LocalColors.current.color22,
        shape = shape,
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        content = {}
    )
}
