package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ext.clickableNoRipple
import app.compose.locals.LocalThemeColors

/** The colours a card's surface takes from the theme. */
enum class SurfaceColor {
    /** The theme's secondary background: a card on the sheet's or screen's background. */
    GREY,
}

/**
 * A card's surface in the colour [margin] (the print and IMS sheets' cards): taps go to [onClick] when
 * it is given, without a ripple when [noRipple]; with [topHeader] the [header] content starts below the
 * header row that the card draws over its top.
 */
@Composable
fun Surface(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    margin: SurfaceColor,
    noRipple: Boolean,
    topHeader: Boolean,
    header: @Composable BoxScope.() -> Unit,
) {
    val background = when (margin) {
        SurfaceColor.GREY -> LocalThemeColors.current.backgroundSecondary
    }
    val clickable = when {
        onClick == null -> Modifier
        noRipple -> Modifier.clickableNoRipple(onClick)
        else -> Modifier.clickable(onClick = onClick)
    }
    Box(modifier.background(background).then(clickable)) {
        Box(if (topHeader) Modifier.padding(top = 44.dp) else Modifier, content = header)
    }
}
