/*
 * Renders one dashboard widget item as a full-width tappable row. On the left is a text column
 * with an optional gradient title and an optional subtitle. On the right is either a shimmer
 * placeholder or the item's badge. The item supplies every value and the click handler, and the
 * modifier chain handles resize animation, rounded clipping and the touch area.
 */
package pages.home.views

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import app.theme3.LocalTypography
import app.compose.locals.LocalAppColors
import app.ui.indicator.TextWithGradient
import app.ui.shimmer.WithDarkShimmer
import controls.mts.MTSBadge
import controls.screen.Dimens
import dashboard2.WidgetItem

@Composable
fun DashboardObservabilityView(
    modifier: Modifier = Modifier,
    item: WidgetItem
) {
    val colors = LocalAppColors.current
    val typography = LocalTypography.current

    // Modifier order matters here. animateContentSize comes first so size changes animate, such as
    // the shimmer giving way to a badge. clip precedes clickable so the press indication stays
    // inside the rounded corners. padding follows clickable so the padded area also responds to
    // taps.
    Row(
        modifier = modifier
            .animateContentSize()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .fillMaxWidth()
            .clickable { item.onClick() }
            .padding(
                horizontal = Dimens.paddingHorizontal,
                vertical = Dimens.spacing
            )
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1F) gives the column only the width left after the unweighted trailing element is
        // measured, so long text wraps or ellipsizes instead of pushing the badge out.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and subtitle are each omitted when null. The title is held to one line.
            item.title?.let {
                TextWithGradient(
                    text = it,
                    color = colors.color2,
                    style = typography.p3.style,
                    maxLines = 1
                )
            }
            // The subtitle may take up to two lines before it is ellipsized.
            item.subtitle?.let {
                Text(
                    text = it,
                    color = colors.color3,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.p4.style
                )
            }
        }
        // While showShimmer is true the badge is not drawn, even if one is set.
        if (item.showShimmer) {
            WithDarkShimmer { }
        } else {
            item.badge?.let { MTSBadge(badgeModel = it) }
        }
    }
}
