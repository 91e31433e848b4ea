/*
 * Renders a dashboard widget of one-time-password items. renderWidget hands the widget to
 * DashboardGenericWidget and picks renderEmptyState or renderItemList as its content, based on
 * whether the model's items list is empty. renderItemList keeps only the
 * OneTimePasswordWidgetItemModel entries and draws each through renderItem inside one rounded
 * card. renderEmptyState draws a single tappable row from the model's emptyScreen data.
 */
package pages.home.views

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalColors
import app.ui.indicator.resolveDrawableId
import app.ui.modifier.clickableNoRipple
import app.theme3.LocalTypography
import controls.screen.Dimens
import dashboard2.OneTimePasswordWidgetItemModel
import dashboard2.WidgetModel

@Composable
fun WidgetModel.renderItemList() {
    val items: List<OneTimePasswordWidgetItemModel> = this.items.mapNotNull {
        it as? OneTimePasswordWidgetItemModel
    }
    // The check runs on the filtered list, so a widget whose items are non-empty but hold no
    // OneTimePasswordWidgetItemModel still takes this path from renderWidget and draws nothing.
    if (items.isEmpty()) return
    // animateContentSize comes before clip and background so the card's height change animates as
    // rows are added or removed.
    Column(
        modifier = Modifier
            .animateContentSize()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(LocalColors.current.white2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // key(item.id) ties each row's state to its id rather than its position; the index counts
        // only kept items, and a separator goes before every row but the first, so three items
        // give two separators.
        items.forEachIndexed { index, item ->
            key(item.id) {
                if (index != 0) {
                    SeparatorWidget()
                }
                renderItem(item = item)
            }
        }
    }
}

@Composable
fun WidgetModel.renderWidget() {
    DashboardGenericWidget(
        widget = this,
        content = {
            // As on the dashboard's other widgets, the empty state stands in for the items while
            // the widget has none.
            if (items.isEmpty()) renderEmptyState() else renderItemList()
        }
    )
}

@Composable
fun WidgetModel.renderEmptyState() {
    // The whole row, padding included, is the tap target and calls the widget's onClick; the
    // vertical padding adds the extra amount on top of the standard value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(LocalColors.current.white2)
            .clickableNoRipple({ onClick() }, true)
            .padding(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.verticalPadding + Dimens.extraVerticalPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)
    ) {
        emptyScreen?.image?.let {
            Icon(
                painter = resolveDrawableId(it),
                contentDescription = null,
                tint = LocalColors.current.white38,
                modifier = Modifier.size(Dimens.iconSize)
            )
        }
        // The title takes the remaining width and is cut to one line, so the action label after it
        // keeps its natural width; a null emptyScreen gives an empty title and no icon.
        Text(
            text = emptyScreen?.title.orEmpty(),
            maxLines = 1,
            color = LocalColors.current.white,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
            style = LocalTypography.current.h3.regular
        )
        Text(
            text = "Добавить",
            maxLines = 1,
            color = LocalColors.current.accent,
            overflow = TextOverflow.Ellipsis,
            style = LocalTypography.current.h3.bold
        )
    }
}
