/*
 * Draws the dashboard's "duties now" widget in two forms: a one-line row for the empty state and a
 * column with a title and a user entry. Both take their colors and type styles from composition
 * locals and send every click to the widget's onClick. The full view picks its avatar by system
 * theme and only shows the title and user entry when they are non-null.
 */
package pages.home.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.ext.clickableNoRipple
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import app.ui.indicator.TextWithGradient
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import dashboard2.WidgetItem
import dashboard2.WidgetItemModel

/**
 * Vertical gap between the title and the user entry in DashboardDutiesNowView.
 */
val spacing = 6.dp

@Composable
fun DashboardDutiesNowEmptyView(
    widget: WidgetItem
) {
    val typography = LocalTypography.current
    val colors = LocalColors.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableNoRipple({ widget.onClick() }, true)
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.rowSpacing)
    ) {
        // weight(1f) gives the title all width the subtitle leaves free, so a long title is
        // ellipsized while the subtitle keeps its full width; a null title becomes an empty
        // string.
        Text(
            text = widget.title ?: "",
            color = colors.color3,
            style = typography.p3.style,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A null subtitle leaves the title alone in the row.
        widget.subtitle?.let { subtitle ->
            Text(
                text = subtitle,
                color = colors.color8,
                style = typography.p3.medium,
                maxLines = 1
            )
        }
    }
}

@Composable
fun DashboardDutiesNowView(
    widget: WidgetItemModel
) {
    // Dark theme uses imageDark only when it is non-null: with imageLight "a" and imageDark null
    // the result stays "a", and with imageDark "b" it becomes "b".
    var image = widget.imageLight
    if (isSystemInDarkTheme())
        widget.imageDark?.let { image = it }

    val typography = LocalTypography.current
    val colors = LocalColors.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { widget.onClick() })
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // With no title the column begins directly with the user entry.
        widget.title?.let {
            TextWithGradient(
                text = it,
                color = colors.color2,
                style = typography.p3.medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        widget.subtitle?.let { subtitle ->
            // Recreate the user view whenever the subtitle or the image changes
            key(subtitle, image) {
                // A null or empty image hides the avatar, and the trailing content renders row
                // content for indices 0 and 1 of the same widget.
                MTSUserView(
                    subtitle = subtitle,
                    avatarUrl = image,
                    showImage = !image.isNullOrEmpty(),
                    avatarSize = AvatarSize.ExtraSmall,
                    titleColor = colors.color3,
                    subtitleStyle = typography.p4.style,
                    trailingContent = {
                        DashboardDutiesNowRowContent(0, widget)
                        DashboardDutiesNowRowContent(1, widget)
                    },
                    onClick = { widget.onClick() }
                )
            }
        }
    }
}
