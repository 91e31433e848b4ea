/*
 * Renders one dashboard widget row from a WidgetItem: a text column with an optional title and
 * subtitle, followed by a trailing slot. The whole row is clipped to rounded corners and calls
 * item.onClick on tap. The trailing slot picks one content in priority order: a circular progress
 * ring while the remembered progress value is non-null, otherwise the item's badge, otherwise an
 * optional counter followed by a chevron icon.
 */
package pages.home.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.telvolin.app.R
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import app.ui.indicator.TextWithGradient
import controls.toColor
import controls.mts.BadgeStyle
import controls.mts.MTSBadge
import controls.mts.MTSCircleProgressBar
import controls.mts.MtsCounter
import controls.screen.Dimens
import dashboard2.WidgetItem

@Composable
fun DashboardActualView(
    modifier: Modifier,
    item: WidgetItem
) {
    // Keyed on progressKey, so a new key starts again from null, and null means no progress ring
    // is shown. What fills it (the download of progressKey) is not in the build yet.
    val progress = remember(item.progressKey()) { mutableStateOf<Float?>(null) }
    // Clip comes before clickable so the press ripple follows the rounded corners, and padding
    // comes after clickable so the padded area also responds to taps.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing + 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .clickable(onClick = { item.onClick() })
            .padding(
                horizontal = Dimens.horizontalPadding,
                vertical = 12.dp
            )
            .wrapContentHeight()
    ) {
        // weight(1f) gives the text column the width left after the trailing slot is measured, so
        // long text wraps instead of pushing the trailing content out of the row.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.weight(1f)
        ) {
            // Only a null title hides this line; an empty string still takes a text slot.
            item.title?.let {
                TextWithGradient(
                    text = item.title ?: "",
                    color = CompositionLocals.localValue.current.textPrimary,
                    style = LocalTypography.current.p3.medium,
                )
            }
            // The Box stacks the indicator dot and the subtitle at the top-start corner, so the
            // dot sits over the leading spaces added to the text.
            item.subtitle?.let {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    // The 6dp dot is pushed 7.5dp down from the top of the box and is drawn only
                    // when the item reports an indicator color.
                    item.indicatorColor()?.let { indicator ->
                        Spacer(
                            modifier = Modifier
                                .padding(top = 7.5.dp)
                                .size(6.dp)
                                .background(
                                    color = indicator.toColor(),
                                    shape = CircleShape
                                )
                        )
                    }
                    // Non-breaking spaces leave room for the indicator dot drawn over the text start
                    TextWithGradient(
                        text = (item.indicatorColor()?.toColor()?.let {
                            "\u00A0".repeat(4)
                        } ?: "") + (item.subtitle ?: ""),
                        color = CompositionLocals.localValue.current.textSecondary,
                        style = LocalTypography.current.p4.style,
                        maxLines = 2
                    )
                }
            }

        }
        when {
            // coerceIn keeps the ring between partly filled and not quite closed. For example, 0.0
            // draws as 0.05, 1.0 draws as 0.91, and 0.5 stays 0.5.
            progress.value != null -> {
                MTSCircleProgressBar(
                    progress = progress.value!!.coerceIn(0.05f, 0.91f),
                    size = 24.dp,
                    strokeWidth = 0.16f,
                    rotate = true,
                    color = CompositionLocals.localValue.current.getColor38()
                )
            }

            // A badge is shown only when no progress is active, and it takes the place of both the
            // counter and the chevron.
            item.badge != null -> {
                MTSBadge(
                    badgeModel = item.badge!!,
                )
            }

            else -> {
                // The counter is shifted 8dp toward the chevron. When counter is null, the chevron
                // is shown alone.
                item.counter?.let {
                    MtsCounter(
                        count = it,
                        modifier = Modifier.offset(x = 8.dp),
                        style = BadgeStyle.Brand
                    )
                }

                // In this fallback branch the chevron is always drawn, using the same tint as the
                // progress ring.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right_size_24_style_outline),
                    contentDescription = "Icon",
                    modifier = Modifier.size(24.dp),
                    tint = CompositionLocals.localValue.current.getColor38()
                )
            }
        }

    }
}
