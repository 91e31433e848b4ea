/*
 * Wraps a Compose Column in a shape-clipped, filled background that spans the full width, with
 * three variants whose rounded corners depend on where the block sits on a screen. The bottom
 * variant rounds the top corners, the top variant the bottom corners, and the middle variant all
 * four. All of them delegate to RoundedColumnImpl, which does the clipping and filling and draws
 * an optional header above the content.
 */
package controls.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import app.compose.locals.LocalAppColors

/** The corner radius of a screen's rounded columns (the design system's card corner). */
val screenCornerRadius: Dp = Dimens.cardCornerRadius

/** The fill of a screen's rounded columns: the theme's card background. */
@Composable
fun defaultColor(): Color = LocalAppColors.current.cardBackground

/**
 * Rounds only the top two corners and always uses the default card fill. The arrangement handed on
 * is Arrangement.Top, so children stack from the top.
 */
@Composable
fun BottomScreenRoundedColumn(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = RoundedColumnImpl(
    shape = RoundedCornerShape(topStart = screenCornerRadius, topEnd = screenCornerRadius),
    modifier = modifier,
    horizontal = horizontal,
    vertical = Arrangement.Top,
    content = content,
)

/**
 * Rounds all four corners. A non-null brush replaces the solid color entirely, so a gradient can
 * be given without also changing color.
 */
@Composable
fun MiddleScreenRoundedColumn(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start,
    vertical: Arrangement.Vertical = Arrangement.Top,
    color: Color = defaultColor(),
    brush: Brush? = null,
    content: @Composable ColumnScope.() -> Unit,
) = RoundedColumnImpl(
    shape = RoundedCornerShape(screenCornerRadius),
    horizontal = horizontal,
    vertical = vertical,
    color = color,
    brush = brush,
    modifier = modifier,
    content = content,
)

/** The same, with the alignment and arrangement under the names that a Column gives them. */
@Composable
fun MiddleScreenRoundedColumn(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Forwards with color and brush left at their defaults, so this form always uses the theme's
    // card fill.
    MiddleScreenRoundedColumn(modifier = modifier, horizontal = horizontalAlignment, vertical = verticalArrangement, content = content)
}

/**
 * Rounds only the bottom two corners. The header defaults to an empty lambda rather than null, so
 * a header slot is always invoked unless null is passed explicitly.
 */
@Composable
fun TopScreenRoundedColumn(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start,
    vertical: Arrangement.Vertical = Arrangement.Top,
    color: Color = defaultColor(),
    header: (@Composable () -> Unit)? = {},
    content: @Composable ColumnScope.() -> Unit,
) = RoundedColumnImpl(
    shape = RoundedCornerShape(bottomStart = screenCornerRadius, bottomEnd = screenCornerRadius),
    horizontal = horizontal,
    vertical = vertical,
    color = color,
    header = header,
    modifier = modifier,
    content = content,
)

/**
 * Modifier order matters here. The clip comes before the background so the fill follows the
 * rounded shape, and the caller's modifier is appended last. Caller padding therefore lands inside
 * the filled area. The fill is brush ?: SolidColor(color).
 */
@Composable
fun RoundedColumnImpl(
    shape: Shape,
    modifier: Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start,
    vertical: Arrangement.Vertical = Arrangement.Top,
    color: Color = defaultColor(),
    header: (@Composable () -> Unit)? = null,
    brush: Brush? = null,
    content: @Composable ColumnScope.() -> Unit,
) = Column(
    verticalArrangement = vertical,
    horizontalAlignment = horizontal,
    modifier = Modifier
        .clip(shape)
        .background(brush ?: SolidColor(color))
        .fillMaxWidth()
        .then(modifier),
) {
    // The header is laid out as the column's first child, so the given arrangement and alignment
    // apply to it as well as to the content.
    header?.invoke()

    content()
}
