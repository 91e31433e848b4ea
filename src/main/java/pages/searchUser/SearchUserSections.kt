/*
 * Returns a Column content lambda that renders one section of the search-user page. Each section
 * has a title row, an optional "Все" link, and a horizontally scrolling LazyRow. The sectionIndex
 * picks the branch, and each branch repeats the same layout with its own title. Favorites and
 * birthdays fill the row with UserRowItems and pass their sectionIndex to it. The team branch uses
 * ListRowItems and adds a feature tooltip to its link. Each link opens a ShowAllAction with a
 * branch-specific code.
 */
package pages.searchUser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ext.clickableArea
import app.compose.ext.featureTooltip
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import com.skydoves.balloon.BalloonAlign
import common.ListRowItems
import controls.screen.Dimens
import viewmodels.employees.SearchUserViewModel

// sectionIndex: 0 favorites, 1 birthdays, otherwise the user's team
fun SearchUserSections(
    items: List<*>?,
    viewModel: SearchUserViewModel,
    sectionIndex: Int,
): @Composable ColumnScope.() -> Unit = {
    when (sectionIndex) {
        0 -> {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                val titleStyle = LocalTypography.current.title.large
                val titleColor = LocalThemeColors.current.textPrimary
                Text(
                    "Избранное",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = titleColor,
                    style = titleStyle,
                )
                // The "Все" link is shown only when the list is non-null and has at least one
                // element. A null or empty list leaves just the title.
                if (items != null && items.any()) {
                    val linkStyle = LocalTypography.current.title.small
                    val linkColor = LocalThemeColors.current.textLink
                    // Keying remember on viewModel keeps one ShowAllAction instance across
                    // recompositions, so clickableArea gets a stable callback until the view model
                    // changes.
                    val onShowAll = remember(viewModel) { ShowAllAction(viewModel, 0) }
                    Text(
                        "Все",
                        modifier = Modifier.clickableArea(onShowAll, true),
                        color = linkColor,
                        style = linkStyle,
                    )
                }
            }
            // Keeps this row's horizontal scroll position across recompositions.
            val state = rememberLazyListState()
            // Keyed on both items and viewModel, so a new list or a new view model rebuilds the
            // row content. The 0 matches this branch's sectionIndex.
            val listContent = remember(items, viewModel) { UserRowItems(items, viewModel, 0) }
            LazyRow(
                state = state,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                content = listContent,
            )
        }
        1 -> {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                val titleStyle = LocalTypography.current.title.large
                val titleColor = LocalThemeColors.current.textPrimary
                Text(
                    "Дни рождения",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = titleColor,
                    style = titleStyle,
                )
                if (items != null && items.any()) {
                    val linkStyle = LocalTypography.current.title.small
                    val linkColor = LocalThemeColors.current.textLink
                    // The birthday link passes 3 to ShowAllAction rather than its sectionIndex 1.
                    // In the favorites branch, by contrast, both numbers are 0.
                    val onShowAll = remember(viewModel) { ShowAllAction(viewModel, 3) }
                    Text(
                        "Все",
                        modifier = Modifier.clickableArea(onShowAll, true),
                        color = linkColor,
                        style = linkStyle,
                    )
                }
            }
            val state = rememberLazyListState()
            // Here UserRowItems receives 1, the same as sectionIndex, even though the link above
            // uses 3.
            val listContent = remember(items, viewModel) { UserRowItems(items, viewModel, 1) }
            LazyRow(
                state = state,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                content = listContent,
            )
        }
        else -> {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                val titleStyle = LocalTypography.current.title.large
                val titleColor = LocalThemeColors.current.textPrimary
                Text(
                    "Моя команда",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = titleColor,
                    style = titleStyle,
                )
                // This is the same guard as in the other branches, so the tooltip below exists
                // only while the list has items.
                if (items != null && items.any()) {
                    val linkStyle = LocalTypography.current.title.small
                    val linkColor = LocalThemeColors.current.textLink
                    // Only the team link carries featureTooltip. It is chained before
                    // clickableArea on the same "Все" text.
                    val tooltipModifier = Modifier.featureTooltip(
                        "Отпуска коллег",
                        "team-holidays",
                        BalloonAlign.TOP,
                    )
                    // The team link passes 2 to ShowAllAction.
                    val onShowAll = remember(viewModel) { ShowAllAction(viewModel, 2) }
                    Text(
                        "Все",
                        modifier = tooltipModifier.clickableArea(onShowAll, true),
                        color = linkColor,
                        style = linkStyle,
                    )
                }
            }
            val state = rememberLazyListState()
            // The team row uses ListRowItems with 6 and takes no view model. Its remember is keyed
            // only on items, so a changed viewModel alone does not rebuild this content.
            val listContent = remember(items) { ListRowItems(items, 6) }
            LazyRow(
                state = state,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                content = listContent,
            )
        }
    }
}
