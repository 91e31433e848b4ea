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

/**
 * A cell's value text in the list rows' shape, its arguments in their order: [text] with no leading icon, up to
 * [maxLines] in [style] (in [color] when [highlighted]), selectable when [enableCopy]; [collapsedLines], the
 * three text measures and [ellipsis] are the cut text's look, which a plain text keeps by default. A tap runs
 * [onClick].
 */
@Composable
fun CellValueText(
    text: String,
    iconResId: Int?,
    color: Color,
    collapsedLines: Int,
    enableCopy: Boolean,
    style: TextStyle,
    maxLines: Int,
    fontSize: Long,
    letterSpacing: Long,
    lineHeight: Long,
    highlighted: Boolean,
    ellipsis: Any?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    onClick: () -> Unit,
) {
    CellValueText(text, color, maxLines, enableCopy, style, collapsedLines, highlighted, ellipsis, onTextLayout ?: {}, { onClick() })
}

/**
 * A cell's value text in the sheets' shape, its arguments in their order: [text] in [style] ([color]), selectable
 * when [enableCopy], its links marked in [linkColor]; the icon, [kind], the secondary colour, the font size, the
 * highlight, [ellipsis], the layout callback and the link's tap are the rich value's, which a plain text doesn't use.
 */
@Composable
fun CellValueText(
    text: String,
    modifier: Modifier,
    color: Color,
    iconResId: Int,
    enableCopy: Boolean,
    style: TextStyle,
    kind: Int,
    linkColor: Color,
    secondaryColor: Color,
    fontSize: Long,
    highlighted: Boolean,
    ellipsis: Any?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    onLinkClick: (Any?) -> Any?,
) {
    controls.mts.MTSSelectableText(text = text, modifier = modifier, style = style, color = color, linkColor = linkColor)
}

/**
 * A cell's value text under the names the cell gives it: [text] in [textStyle] (its own colour), cut after
 * [maxLines] with an ellipsis (one line when [singleLine]); the link, prefix and suffix colours, the icon, the
 * collapsed [height] in lines and the expansion callbacks are the expandable value's, which a plain value doesn't
 * use.
 */
@Composable
fun CellValueText(
    text: String,
    _colorSuffixL: Color,
    iconResId: Int?,
    maxLines: Int,
    singleLine: Boolean,
    textStyle: TextStyle,
    height: Int,
    colorL: Color,
    colorPrefixL: Color,
    color: CellColors,
    maxLinesFor: (Boolean) -> Int,
    onExpandChange: (Boolean) -> Unit,
) {
    Text(
        text = text,
        style = textStyle,
        maxLines = if (singleLine) 1 else maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}
