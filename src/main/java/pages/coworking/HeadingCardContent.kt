/*
 * Two RowScope composables draw parts of a coworking card heading from one CoworkingMetro: a metro
 * icon and an optional walking-time label. Both take their colors from the LocalThemeColors
 * composition local, so they must run inside a composition where it is provided.
 */
package pages.coworking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import controls.toColor
import controls.screen.Dimens
import coworking.CoworkingMetro
import ru.telvolin.app.images.SharedResourcesImages

// Metro icon tinted with the heading's color, or with the theme color when none is set.
@Composable
public fun RowScope.HeadingCardMetroIcon(heading: CoworkingMetro) {
    // Drawn at 24 dp, larger than the 16 dp walk icon. The string argument is the content
    // description read by accessibility services.
    Icon(
        painterResource(SharedResourcesImages.metro_moscow),
        "Metro",
        Modifier.size(24.dp),
        heading.color?.toColor() ?: LocalThemeColors.current.color8,
    )
}

// Walking time in minutes; nothing is drawn when it is unknown.
@Composable
public fun RowScope.HeadingCardWalkTime(heading: CoworkingMetro) {
    // Copying duration into a local val lets the null check smart-cast it, so the text below reads
    // a value already known to be non-null.
    val minutes = heading.duration
    if (minutes != null) {
        // The nested Row keeps the icon and the label together, spaced by Dimens.spacingSmall and
        // centred vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(SharedResourcesImages.walk_human),
                "Walk",
                Modifier.size(16.dp),
                LocalThemeColors.current.contentSecondary,
            )
            // For example, a duration of 7 renders as 7, a space, then the fixed unit suffix, held
            // to one line and ellipsized when the row is too narrow.
            Text(
                text = "$minutes \u043c\u0438\u043d",
                style = LocalTypography.current.caption.regular,
                color = LocalThemeColors.current.contentSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
