/*
 * Renders one category of home-screen search results. A header row shows the category title and,
 * when the model reports more results, a tap label that asks HomeViewModel to toggle the expanded
 * state for this index. Below the header, each result is drawn as a link cell or a user row, and a
 * tap on either hands the entity back to the view model. Expansion state lives in the model, so
 * this widget only reads isExpanded and redraws once the view model updates it.
 */
package pages.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ext.clickableNoRipple
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import app.compose2.AsyncImageWithPlaceholder
import app.ui.indicator.TextWithGradient
import controls.mts.MTSCell
import controls.screen.Dimens
import controls.mts.user.MTSUserView
import dashboard.DashboardSearchEntityType
import dashboard2.SearchResultsModel
import viewmodels.home.HomeViewModel

/**
 * index identifies this category to HomeViewModel.toggleExpanded, so it must match the position
 * the view model uses for this result, or another category will toggle.
 */
@Composable
internal fun LoadedSearchResultsWidget(
    result: SearchResultsModel,
    index: Int,
    viewModel: HomeViewModel,
) {
    val categoryResult = result.results
    val expanded = result.isExpanded
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentPadding, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the toggle leaves free, so a long title is
            // cut to one line instead of pushing the toggle off the row.
            TextWithGradient(
                text = result.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = Dimens.itemPadding),
                color = LocalThemeColors.current.color2,
                style = LocalTypography.current.h4.text,
                maxLines = 1,
            )
            if (result.hasMoreResults) {
                // The label text depends on the expanded state. The click lambda is remembered by
                // viewModel and index, so recomposition reuses the same instance until either one
                // changes.
                Text(
                    text = if (expanded) "Свернуть" else "Развернуть",
                    modifier = Modifier
                        .clickableNoRipple(remember(viewModel, index) {
                            { viewModel.toggleExpanded(index) }
                        }, true),
                    color = LocalThemeColors.current.textLink,
                    maxLines = 1,
                    style = LocalTypography.current.p3.bold,
                )
            }
        }

        // Collapsed categories show at most three results.
        val finalResults = if (!expanded) categoryResult.take(3) else categoryResult
        // For example, five collapsed results draw the first three and five expanded results draw
        // all five; a list shorter than three draws in full, because take does not fail on short
        // lists.
        for (entity in finalResults) {
            when (entity.entityType) {
                DashboardSearchEntityType.Link -> {
                    val info = entity.subtitle
                    // A link with a light image URL gets contentPadding on both sides, and one
                    // without it gets itemPadding; the dark URL has no effect on padding.
                    val modifier = Modifier
                        .padding(horizontal = if (entity.themeImageUrl?.light !=  null) Dimens.contentPadding else Dimens.itemPadding, vertical = 0.dp)

                    MTSCell(
                        title = entity.title,
                        modifier = modifier,
                        subtitle = info,
                        onClick = remember(viewModel, entity) {
                            { viewModel.onSearchEntityClick(entity) }
                        },
                        leadingIcon = {
                            AsyncImageWithPlaceholder(
                                lightUrl = entity.themeImageUrl?.light,
                                darkUrl = entity.themeImageUrl?.dark,
                                modifier = Modifier.size(30.dp),
                                contentDescription = null,
                                size = 30.dp,
                            )
                        }
                    )
                }

                DashboardSearchEntityType.User -> {
                    val info = entity.subtitle
                    val title = entity.title
                    val userId = entity.id
                    // A tap on the user opens the entity's tapUrl, as a link's does.
                    MTSUserView(
                        modifier = Modifier
                            .padding(vertical = Dimens.itemPadding)
                            .padding(horizontal = Dimens.contentPadding),
                        userId = userId,
                        title = title,
                        subtitle = info,
                        onClick = remember(viewModel, entity) { { _: String? -> viewModel.onSearchEntityClick(entity) } }
                    )
                }
            }
        }
    }
}
