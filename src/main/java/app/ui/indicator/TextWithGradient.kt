/*
 * Draws text whose overflow can be faded by a gradient. It first measures the full text, then
 * passes that size to TextWithGradientContent. Measurement uses the TextMeasurer from
 * LocalTextMeasurer with Visible overflow, whatever overflow the caller asks for, so the size
 * covers the whole string. The container clips to a rectangle and wraps its content at
 * centre-start. The content is rendered inside that BoxWithConstraints scope.
 */
package app.ui.indicator

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.tasks2.LocalTextMeasurer

@Composable
fun TextWithGradient(
    text: String,
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
    color: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    style: TextStyle,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Visible,
    gradientWidth: Dp = 0.dp,
) {
    val density = LocalDensity.current
    // Throws if no TextMeasurer has been provided through LocalTextMeasurer above this composable.
    val measurer = LocalTextMeasurer.current!!
    val widthCalculation = measurer.measure(
        text,
        style,
        maxLines = maxLines,
        overflow = TextOverflow.Visible,
    )
    // Measured size of the unclipped text, in dp
    val gradientSizes = with(density) {
        // Pixels are converted with the current density; for example, 300 px wide at density 2.0
        // becomes 150 dp.
        DpSize(
            width = widthCalculation.size.width.toDp(),
            height = widthCalculation.size.height.toDp(),
        )
    }

    // The rectangular clip cuts off any text that runs past the container's bounds.
    BoxWithConstraints(
        modifier = containerModifier
            .clip(RectangleShape)
            .wrapContentSize(Alignment.CenterStart),
    ) {
        val content = TextWithGradientContent(
            maxLines,
            overflow,
            modifier,
            gradientSizes,
            gradientWidth,
            text,
            style,
            color,
            fontSize,
            letterSpacing,
            textAlign,
            lineHeight,
        )
        // Content is an extension on BoxWithConstraintsScope declared inside the class, so run
        // brings the instance into scope, and this box becomes the receiver.
        content.run { Content() }
    }
}
