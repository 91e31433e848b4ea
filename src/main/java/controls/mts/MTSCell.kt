package controls.mts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cells.CellStyle
import cells.cell
import controls.screen.Dimens

/**
 * A list cell under the names its callers give it: the cell (see [MtsCell]) with the title over the subtitle, the
 * leading icon before and the trailing content (a switch, a dot) after them; the whole cell is tappable when onClick
 * is given. [icon] is a leading icon drawn in a row of its own (the notification scenario's info tooltip).
 */
@Composable
fun MTSCell(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    icon: (@Composable RowScope.() -> Unit)? = null,
) = MtsCell(
    title = title,
    modifier = modifier,
    subtitle = subtitle,
    onClick = onClick,
    leadingContent = leadingIcon ?: icon?.let { content -> { Row { content() } } },
    trailingContent = trailing,
)

/** Which of a cell's lines is drawn large (the cell's [CellStyle]). */
typealias MtsCellStyle = CellStyle

/**
 * The design system's cell (the cell of cells/Cell.kt) under the names its callers give it: [title] over [subtitle]
 * (else [value]) as [style] draws them, a shimmer for a missing line while [isLoading], on [backgroundColor]
 * rounded at its end corners; [leadingContent] before and [trailingContent] after the text; a tap runs [onClick].
 */
@Composable
fun MtsCell(
    title: String?,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    value: String? = null,
    titleColor: Color? = null,
    valueColor: Color? = null,
    style: MtsCellStyle = MtsCellStyle.LargeTitleSmallValue,
    topPadding: Dp = Dimens.verticalPadding,
    bottomPadding: Dp = Dimens.verticalPadding,
    maxLines: Int = Int.MAX_VALUE,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    backgroundColor: Color? = null,
    topEndRadius: Dp = 0.dp,
    bottomEndRadius: Dp = 0.dp,
    onClick: (() -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    val shape = RoundedCornerShape(topEnd = topEndRadius, bottomEnd = bottomEndRadius)
    cell(
        title = title,
        modifier = if (backgroundColor != null) modifier.background(backgroundColor, shape) else modifier,
        topPadding = topPadding,
        bottomPadding = bottomPadding,
        titleColor = titleColor,
        subtitle = subtitle ?: value,
        subtitleColor = valueColor,
        style = style,
        maxLines = maxLines,
        isLoading = isLoading,
        enabled = enabled,
        clickHandler = onClick,
        leadingContent = leadingContent?.let { content -> { content() } },
        trailingContent = trailingContent?.let { content -> { content() } },
    )
}
