/*
 * Holds text parameters and draws a Text, adding a GradientDrawer overlay when the text is
 * single-line with visible overflow. Content is an extension on BoxWithConstraintsScope, so it can
 * only be called with such a scope as receiver, as TextWithGradient does. The drawer receives
 * gradientColor, gradientWidth and that box scope. The drawer applies only when maxLines is 1 and
 * overflow is Visible, and every other combination renders a plain Text with the given modifier.
 */
package app.ui.indicator

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import app.ui.gradient.GradientDrawer

class TextWithGradientContent(
    private val maxLines: Int,
    private val overflow: TextOverflow,
    private val modifier: Modifier,
    private val gradientColor: DpSize,
    private val gradientWidth: Dp,
    private val text: String,
    private val style: TextStyle,
    private val color: Color,
    private val fontSize: TextUnit,
    private val letterSpacing: TextUnit,
    private val textAlign: TextAlign?,
    private val lineHeight: TextUnit,
) {
    /**
     * The local modifier shadows the constructor property so the gradient can be appended without
     * altering the stored value.
     */
    @Suppress("NAME_SHADOWING")
    @Composable
    fun BoxWithConstraintsScope.Content() {
        var modifier = modifier
        // The gradient is only drawn over single-line text that is allowed to run past its bounds
        if (maxLines == 1 && overflow == TextOverflow.Visible) {
            // Offscreen compositing renders the text, together with whatever the drawer adds, into
            // a separate layer before it reaches the screen.
            modifier = modifier
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent(
                    remember(this@Content, gradientColor, gradientWidth) {
                        GradientDrawer(gradientColor, this@Content, gradientWidth)
                    },
                )
        }
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = maxLines > 1,
            maxLines = maxLines,
            style = style,
        )
    }
}
