package cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * A cell's value text, in the expandable text's shape: up to [maxLines] of [text] in [style] ([valueColor] when
 * [highlighted]), cut with an ellipsis; selectable when [enableCopy]; a tap hands the text to [onValueClick].
 * [collapsedLines] and [appearance] are the cell's collapsed height and look, which a plain text doesn't need.
 */
@Composable
fun CellValueText(
    text: String,
    valueColor: Color,
    maxLines: Int,
    enableCopy: Boolean,
    style: TextStyle,
    collapsedLines: Int,
    highlighted: Boolean,
    appearance: Any?,
    onTextLayout: (TextLayoutResult) -> Unit,
    onValueClick: (String) -> Unit,
) {
    val content = @Composable {
        Text(
            text = text,
            modifier = Modifier.clickable { onValueClick(text) },
            style = if (highlighted) style.copy(color = valueColor) else style,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = onTextLayout,
        )
    }
    if (enableCopy) SelectionContainer { content() } else content()
}
