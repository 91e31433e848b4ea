/*
 * Renders one dashboard WidgetItem as a full-width clickable row: a text column, an optional
 * counter badge and a trailing chevron. A tap anywhere on the row calls item.onClick. A Critical
 * appearance changes the subtitle colour, the badge style and the chevron tint together. A null
 * title, subtitle or counter simply leaves that element out.
 */
package pages.home.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.unit.dp
import app.ui.indicator.TextWithGradient
import app.theme3.LocalTypography
import app.compose.locals.CompositionLocals
import controls.mts.BadgeStyle
import controls.mts.MtsCounter
import controls.screen.Dimens
import dashboard.DashboardWidgetAppearance
import dashboard2.WidgetItem
import ru.telvolin.app.R

@Composable
fun DashboardVeltaLixView(
    item: WidgetItem,
    modifier: Modifier = Modifier,
) {
    // Computed once and reused for all three critical-state choices below; any other appearance
    // gets the default colours and style.
    val isCritical = item.appearance == DashboardWidgetAppearance.Critical

    // Because clip precedes clickable, the ripple is confined to the rounded corners. Because
    // padding comes after clickable, the padded margin is tappable too. Children are spaced 2dp
    // more than Dimens.itemSpacing.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .clickable { item.onClick() }
            .padding(
                horizontal = Dimens.cardHorizontalPadding,
                vertical = 12.dp
            )
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(2.dp + Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column only the width left after the counter and the 24dp
        // chevron are measured, so long text stays inside it instead of pushing the chevron off
        // the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            item.title?.let {
                TextWithGradient(
                    it,
                    style = LocalTypography.current.p3.style,
                    color = CompositionLocals.current.color42
                )
            }
            // The subtitle is limited to two lines; in the critical state it takes the title's
            // colour, otherwise color3.
            item.subtitle?.let {
                Box(contentAlignment = Alignment.TopStart ) {
                    TextWithGradient(
                        it,
                        style = LocalTypography.current.p4.style,
                        maxLines = 2,
                        color = if(isCritical) CompositionLocals.current.color42 else CompositionLocals.current.color3,
                    )
                }
            }
        }
        // offset moves the counter 8dp toward the chevron after layout. It does not change the
        // space the row reserves for it. With no counter, nothing takes its place.
        item.counter?.let { counter ->
            MtsCounter(
                count = counter,
                modifier = Modifier.offset(x = 8.dp),
                style = if (isCritical) BadgeStyle.Brand else BadgeStyle.SecondaryElevated
            )
        }
        // The chevron is always shown and has a fixed content description; its tint switches
        // between color37 and color38 with the critical state.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_size_24_style_outline),
            contentDescription = "Открыть Smart ITSM",
            modifier = Modifier.size(24.dp),
            tint = if (isCritical) CompositionLocals.current.color37 else CompositionLocals.current.color38
        )
    }
}
