/*
 * Emits a title and a subtitle in the order the form layout picks, inside whatever layout the
 * caller invokes it from. The text, styles, color and line limit are fixed at construction, while
 * the modifiers arrive at call time. Each line keeps its own modifier whichever of the two comes
 * first.
 */
package controls.mts.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class TitleSubtitleContent(
    private val layout: FormLayoutType,
    private val title: String,
    private val titleStyle: TextStyle,
    private val color: Color?,
    private val maxLines: Int,
    private val subtitle: String,
    private val subtitleStyle: TextStyle,
) {
    @Composable
    operator fun invoke(titleModifier: Modifier, subtitleModifier: Modifier) {
        // The branches differ only in call order. Both lines share color and maxLines, but each
        // keeps its own style.
        when (layout) {
            FormLayoutType.TitleThenSubtitle -> {
                Title(
                    title = title,
                    modifier = titleModifier,
                    style = titleStyle,
                    color = color,
                    maxLines = maxLines
                )
                Subtitle(
                    subtitle = subtitle,
                    modifier = subtitleModifier,
                    style = subtitleStyle,
                    color = color,
                    maxLines = maxLines
                )
            }
            // The subtitle is emitted first here, so in a vertical parent it sits above the title.
            FormLayoutType.SubtitleThenTitle -> {
                Subtitle(
                    subtitle = subtitle,
                    modifier = subtitleModifier,
                    style = subtitleStyle,
                    color = color,
                    maxLines = maxLines
                )
                Title(
                    title = title,
                    modifier = titleModifier,
                    style = titleStyle,
                    color = color,
                    maxLines = maxLines
                )
            }
        }
    }
}
