/*
 * Clips text to maxLines and, once a layout pass reports that the clipped text overflows, adds a
 * label below it that switches between the full and the clipped text. Plain mode draws through
 * CellValueText and passes its value clicks to onToggle. Any other mode draws a selectable Text.
 * Both branches share three flags that reset whenever text or mode changes. The overflow callback
 * calls factory and sets showToggle and sizeAnimated, and the label flips expanded.
 */
package controls.mts

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.compose.ext.clickableNoRipple
import app.compose.ext.nestedScrollNoop
import app.compose.locals.CompositionLocals
import app.theme3.AppTheme
import cells.CellValueText

@Composable
fun MTSExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = 3,
    expandLabel: String = "Показать",
    collapseLabel: String = "Скрыть",
    style: TextStyle = AppTheme.LocalTypography.current.p3.regular,
    color: Color = CompositionLocals.localValue.current.getColor2(),
    mode: ExpandMode = ExpandMode.Plain,
    onToggle: (String) -> Unit = {},
    factory: () -> Unit = {}
) {
    // The Column gets animateContentSize only after overflow is first seen, so the first layout is
    // never animated.
    var sizeAnimated by remember(text, mode) { mutableStateOf(false) }
    var showToggle by remember(text, mode) { mutableStateOf(false) }
    // While true, maxLines is lifted to Int.MAX_VALUE. Keying on text and mode makes new content
    // start collapsed.
    var expanded by remember(text, mode) { mutableStateOf(false) }

    Column(
        modifier = (if (sizeAnimated) modifier.animateContentSize(animationSpec = tween(250)).nestedScrollNoop() else modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (mode == ExpandMode.Plain) {
            // Keying on expanded drops whatever CellValueText remembers each time the label is
            // clicked, so it is rebuilt with the new line limit.
            key(expanded) {
                CellValueText(
                    text = text,
                    valueColor = CompositionLocals.localValue.current.getColor8(),
                    maxLines = if (expanded) Int.MAX_VALUE else maxLines,
                    enableCopy = false,
                    style = style.copy(color = color),
                    collapsedLines = 3,
                    highlighted = false,
                    appearance = DefaultCellAppearance,
                    onTextLayout = { result ->
                        // Show the toggle once the collapsed text overflows
                        if (result.lineCount >= maxLines && !expanded && result.hasVisualOverflow) {
                            // This runs on every collapsed layout that overflows, not just the
                            // first. With maxLines 3 and text that wraps to five lines, lineCount
                            // is 3 with visual overflow, so the toggle appears. Once expanded, the
                            // check is skipped.
                            factory()
                            showToggle = true
                            sizeAnimated = true
                        }
                    },
                    onValueClick = onToggle
                )
            }
        } else {
            // Here the color goes to Text as its own parameter instead of being merged into style,
            // and there is no onToggle hook.
            SelectionContainer {
                Text(
                    text = text,
                    style = style,
                    color = color,
                    maxLines = if (expanded) Int.MAX_VALUE else maxLines,
                    onTextLayout = { result ->
                        // Show the toggle once the collapsed text overflows
                        if (result.lineCount >= maxLines && !expanded && result.hasVisualOverflow) {
                            factory()
                            showToggle = true
                            sizeAnimated = true
                        }
                    }
                )
            }
        }

        // showToggle is never cleared for the same text and mode, so the label stays visible after
        // expanding and can collapse the text again.
        if (showToggle) {
            val label = if (expanded) collapseLabel else expandLabel
            Text(
                text = label,
                color = CompositionLocals.localValue.current.getColor8(),
                style = style,
                modifier = Modifier.clickableNoRipple({ expanded = !expanded }, true)
            )
        }
    }
}
