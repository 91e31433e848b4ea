package fg

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** A cell's value: up to [maxLines] of [value] in [color]; a tap and a long press go to their handlers. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CellValueText(
    modifier: Modifier = Modifier,
    color: Color,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle,
    value: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Text(
        text = value,
        modifier = modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick),
        color = color,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = style,
    )
}
