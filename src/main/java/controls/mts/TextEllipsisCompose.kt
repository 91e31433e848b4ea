package controls.mts

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** A long text cut after a few lines with an ellipsis, which a tap unfolds (the expandable text). */
@Composable
fun TextEllipsis(text: String, style: TextStyle, color: Color) {
    MTSExpandableText(text = text, style = style, color = color)
}
