/*
 * Draws a list row with optional leading content, a two-line text column and optional trailing
 * content. cell builds the row modifier and uses CellStyle to choose which line gets the large
 * style. cellTitle and cellValue draw the two lines, and cellValue hands off to CellValueText with
 * colors read from LocalThemeColors. While isLoading is true, a fixed-size shimmer box stands in
 * for a title or subtitle that is null or empty. The style and color getters read composition
 * locals, so they can only be called during composition.
 */
package cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import app.compose.ext.thenIf
import modifiers.roundedCorners
import app.ui.shimmer.ShimmerBox
import controls.minWidth
import app.compose.locals.LocalThemeColors
import app.theme3.LocalAppTypography

/**
 * Draws one line of title text; anything past maxLines is cut off with an ellipsis.
 */
@Composable
fun cellTitle(
    title: String,
    color: Color,
    textStyle: TextStyle,
    maxLines: Int
) {
    Text(
        text = title,
        color = color,
        style = textStyle,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * The caller's color reaches CellValueText only through the copied text style, and the other
 * colors come from the theme. maxLinesFor returns the same maxLines whatever flag it is given, and
 * onExpandChange does nothing.
 */
@Composable
fun cellValue(
    text: String,
    color: Color,
    style: TextStyle,
    singleLine: Boolean,
    maxLines: Int,
) {
    // The primary color is accentDark in dark theme and accent in light theme.
    val textColor: Color =
        if (isSystemInDarkTheme()) LocalThemeColors.current.accentDark
        else LocalThemeColors.current.accent
    val secondaryColor = LocalThemeColors.current.textPrimary
    val offColor = LocalThemeColors.current.textTertiary
    val disabledColor = LocalThemeColors.current.neutral
    // The disabled secondary color is the neutral color at 45% opacity.
    val disabledSecondaryColor = LocalThemeColors.current.neutral.copy(alpha = 0.45f)
    val colors = CellColors(
        textColor,
        secondaryColor,
        offColor,
        disabledColor,
        disabledSecondaryColor
    )

    val su = LocalThemeColors.current.textLink

    // Dark theme uses neutral here and light theme uses accent.
    val txC =
        if (isSystemInDarkTheme()) LocalThemeColors.current.neutral
        else LocalThemeColors.current.accent

    val shared = LocalThemeColors.current.textPrimary

    CellValueText(
        text = text,
        _colorSuffixL = su,
        iconResId = null,
        maxLines = maxLines,
        singleLine = singleLine,
        textStyle = style.copy(color = color),
        height = 3,
        colorL = txC,
        colorPrefixL = shared,
        color = colors,
        maxLinesFor = { _: Boolean -> maxLines },
        onExpandChange = { _: Boolean -> },
    )
}


/**
 * Renders one row: an optional leading slot, the text column, then an optional trailing slot, all
 * centered vertically. The clickable flag does not attach a click handler. It only makes the row
 * fill the width and the text column take a weight. A click handler is attached only when
 * clickHandler is non-null, and enabled = false keeps it attached but turns clicks off.
 */
@Composable
fun cell(
    title: String?,
    modifier: Modifier = Modifier,

    topPadding: Dp = Dimens.verticalPadding,
    bottomPadding: Dp = Dimens.verticalPadding,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,

    titleColor: Color? = null,

    subtitle: String? = null,
    subtitleColor: Color? = null,

    style: CellStyle = CellStyle.LargeTitleSmallValue,

    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    isLoading: Boolean = false,
    clickable: Boolean = true,
    enabled: Boolean = true,
    clickHandler: (() -> Unit)? = null,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    ) {

    val onClickModifier: (Modifier, () -> Unit) -> Modifier =
        { base, onClick -> base.clickable(enabled = enabled, onClick = onClick) }
    val clickModifier =
        if (clickHandler != null) Modifier.then(onClickModifier(Modifier, clickHandler)) else Modifier

    // The caller's modifier is chained last, so it applies inside the padding. The 190dp minimum
    // width is set before the padding is added.
    val modifier = clickModifier
        .thenIf(clickable) { fillMaxWidth() }
        .minWidth(190.dp)
        .padding(start = startPadding, end = endPadding)
        .padding(top = topPadding, bottom = bottomPadding)
        .then(modifier)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (leadingContent != null) {
            leadingContent()
            // The spacer is added only when leading content exists, so rows without it start flush
            // with the text.
            HorizontalSpacer(Dimens.leadingSpacing)
        }
        // With weight(1f), the column takes all space left over and pushes trailing content to the
        // end. Without it, the column only wraps its text.
        Column(
            modifier = Modifier.thenIf(clickable) { weight(1f) },
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            // A missing title or subtitle is replaced by a shimmer while loading.
            when (style) {
                // Puts a small title in the secondary color (p4) above a large value in the
                // primary color (h4).
                CellStyle.SmallTitleLargeValue -> {
                    // cellTitle returns Unit, which is non-null, so the elvis branch runs only for
                    // a null or empty title. That branch shows a shimmer when loading and nothing
                    // otherwise.
                    title?.takeIf { it.isNotEmpty() }?.let {
                        cellTitle(
                            title = it,
                            color = titleColor ?: getTextSecondary(),
                            textStyle = getSmallStyle(),
                            maxLines = maxLines
                        )
                    } ?: isLoading.takeIf { it }?.let { secondaryShimmer() }
                    subtitle?.takeIf { it.isNotEmpty() }?.let {
                        cellValue(
                            text = it,
                            color = subtitleColor ?: getTextPrimary(),
                            style = getLargeStyle(),
                            singleLine = singleLine,
                            maxLines = maxLines
                        )
                    } ?: isLoading.takeIf { it }?.let { primaryShimmer(Modifier.padding(top = 4.dp)) }
                }

                // The reverse layout: a large title in the primary color above a small value in
                // the secondary color.
                CellStyle.LargeTitleSmallValue -> {
                    title?.takeIf { it.isNotEmpty() }?.let {
                        cellTitle(
                            title = it,
                            color = titleColor ?: getTextPrimary(),
                            textStyle = getLargeStyle(),
                            maxLines = maxLines
                        )
                    } ?: isLoading.takeIf { it }?.let { primaryShimmer() }
                    subtitle?.takeIf { it.isNotEmpty() }?.let {
                        cellValue(
                            text = it,
                            color = subtitleColor ?: getTextSecondary(),
                            style = getSmallStyle(),
                            singleLine = singleLine,
                            maxLines = maxLines
                        )
                    } ?: isLoading.takeIf { it }?.let { secondaryShimmer(Modifier.padding(top = 4.dp)) }
                }
            }
        }
        if (trailingContent != null) {
            // A fixed 10dp gap comes before the trailing content, whatever the leading spacing is.
            HorizontalSpacer(10.dp)
            trailingContent()
        }
    }
}

/**
 * Shimmer for the large line, 200x20dp with corners rounded by 6.
 */
@Composable
fun primaryShimmer(modifier: Modifier = Modifier) {
    ShimmerBox(
        modifier
            .width(200.dp)
            .height(20.dp)
            .roundedCorners(6)
    )
}

/**
 * Shimmer for the small line, 120x20dp, narrower so it looks like secondary text.
 */
@Composable
fun secondaryShimmer(modifier: Modifier = Modifier) {
    ShimmerBox(
        modifier
            .width(120.dp)
            .height(20.dp)
            .roundedCorners(6)
    )
}


/**
 * Heading h4 from the app typography, used for whichever line CellStyle makes large.
 */
@Composable
fun getLargeStyle(): TextStyle {
    return LocalAppTypography.current.heading.h4
}

@Composable
fun getSmallStyle(): TextStyle {
    return LocalAppTypography.current.paragraph.p4
}

@Composable
fun getTextPrimary(): Color {
    return LocalThemeColors.current.textPrimary
}

@Composable
fun getTextSecondary(): Color {
    return LocalThemeColors.current.textSecondary
}
