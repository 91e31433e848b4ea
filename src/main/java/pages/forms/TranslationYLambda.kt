/*
 * Sets a graphics layer's vertical shift from the top bar's translation: arity 0 moves it up by
 * that amount and other arities move it down, so a translation of 12 gives -12 or 12.
 */
package pages.forms

import androidx.compose.ui.graphics.GraphicsLayerScope

class TranslationYLambda(
    val sizeState: TopBarConfiguration,
    val arity: Int
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(p1: GraphicsLayerScope) {
        val `$this$graphicsLayer` = p1
        when (arity) {
            0 -> {
                `$this$graphicsLayer`.translationY = -sizeState.translation
            }

            else -> {
                `$this$graphicsLayer`.translationY = sizeState.translation
            }
        }
    }
}
