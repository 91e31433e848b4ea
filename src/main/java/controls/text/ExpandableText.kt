package controls.text

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import controls.mts.ExpandableTextColors

/**
 * [text] cut to [collapsedMaxLines] lines on [backgroundColor]; when it overflows, a "Ещё" button
 * ([buttonTextColor] on [buttonBackgroundColor]) shows all of it and calls [onExpand]. Expanded
 * text longer than [collapseMinLines] lines offers "Свернуть" when [collapsible], which calls
 * [onCollapse]. [fadeColor] and [colors] are the design's fade and palette, which the plain
 * toggle doesn't draw.
 */
@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier,
    backgroundColor: Color,
    collapsedMaxLines: Int,
    initiallyExpanded: Boolean,
    style: TextStyle,
    collapseMinLines: Int,
    fadeColor: Color,
    buttonTextColor: Color,
    buttonBackgroundColor: Color,
    collapsible: Boolean,
    colors: ExpandableTextColors,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
) {
    var expanded by remember(text) { mutableStateOf(initiallyExpanded) }
    var overflows by remember(text) { mutableStateOf(false) }
    var lines by remember(text) { mutableStateOf(0) }
    Column(modifier.background(backgroundColor)) {
        Text(
            text = text,
            style = style,
            maxLines = if (expanded) Int.MAX_VALUE else collapsedMaxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { result ->
                lines = result.lineCount
                if (!expanded && result.hasVisualOverflow) overflows = true
            },
        )
        val label = when {
            !expanded && overflows -> "Ещё"
            expanded && collapsible && lines > collapseMinLines -> "Свернуть"
            else -> null
        }
        if (label != null) {
            Text(
                text = label,
                style = style.copy(color = buttonTextColor),
                modifier = Modifier
                    .background(buttonBackgroundColor)
                    .clickable {
                        expanded = !expanded
                        if (expanded) onExpand() else onCollapse()
                    },
            )
        }
    }
}
