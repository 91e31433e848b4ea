/*
 * Composable modifier extension that scales content by the current value of the held float State.
 */
package calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

internal class ScaleModifier(val scale: State<Float>) {
    @Composable
    fun Modifier.conditional(): Modifier {
        return Modifier.scale(scale.value)
    }
}
