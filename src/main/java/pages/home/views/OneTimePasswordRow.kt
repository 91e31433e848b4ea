/*
 * Draws one one-time-password entry as a tappable rounded row that calls the item's onClick. The
 * left part shows the service's icons and name when a service is set, or a weighted spacer
 * otherwise, so the password side sits at the row's end either way. The right part shows a loading
 * block while formattedPassword is empty, then the password text followed by TextViewModule fed
 * with the item's progress.
 */
package pages.home.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.ui.indicator.TextWithGradient
import app.ui.indicator.minHeight
import app.ui.indicator.rememberResourceId
import app.ui.progress.TextViewModule
import app.theme3.LocalTypography
import christmas.AboutAppLoadBlock
import controls.screen.Dimens
import dashboard2.OneTimePasswordWidgetItemModel

@Composable
fun renderItem(
    modifier: Modifier = Modifier,
    item: OneTimePasswordWidgetItemModel,
    cornerRadius: Dp = Dimens.cornerRadius
) {
    val service = item.service
    // clip comes before clickable so press feedback stays inside the rounded corners, and padding
    // comes after clickable so the padded area also responds to taps; minHeight keeps the row at
    // least 60dp tall.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .minHeight(60.dp)
            .clip(RoundedCornerShape(cornerRadius))
            .clickable { item.onClick() }
            .padding(horizontal = Dimens.horizontalPadding, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)
    ) {
        if (service != null) {
            // image and imageName are checked independently, so a service with both shows two
            // icons, the first untinted and the second tinted.
            service.image?.let {
                Image(painterResource(it), null, modifier = Modifier.size(16.dp))
            }

            service.imageName?.rememberResourceId()?.let {
                Icon(painterResource(it), null, modifier = Modifier.size(16.dp), tint = LocalColors.current.white38)
            }

            TextWithGradient(
                text = service.name,
                modifier = Modifier.weight(1f),
                color = LocalColors.current.white,
                style = LocalTypography.current.h3.regular
            )
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }

        if (item.formattedPassword.isEmpty()) {
            // Loading placeholder while the password is not available yet
            AboutAppLoadBlock { }
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)
            ) {
                // weight(1f, false) lets the password shrink to fit but not stretch, so the
                // progress view sits right after the text and a long password cannot push it out.
                TextWithGradient(
                    text = item.formattedPassword,
                    modifier = Modifier.weight(1f, false),
                    color = LocalColors.current.onSurface,
                    style = LocalTypography.current.title.medium
                )
                TextViewModule(progress = item.progress)
            }
        }
    }
}
