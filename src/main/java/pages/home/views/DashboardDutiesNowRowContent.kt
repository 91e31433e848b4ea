package pages.home.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import controls.mts.BadgeStyle
import controls.mts.DurationSize
import controls.mts.MTSBadge
import controls.mts.MtsCounter
import dashboard2.WidgetItemModel

// Trailing content of a duty row's user view: kind 0 shows the badge, anything else the counter
@Composable
fun RowScope.DashboardDutiesNowRowContent(kind: Int, card: WidgetItemModel) {
    // A missing badge or counter leaves this trailing slot empty rather than showing a
    // placeholder.
    when (kind) {
        0 -> card.badge?.let { MTSBadge(badgeModel = it, durationSize = DurationSize.ExtraSmall) }

        else -> card.counter?.let { MtsCounter(count = it.toInt(), style = BadgeStyle.SecondaryElevated, label = "+") }
    }
}
