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
import app.theme.LocalThemeColors
import app.theme3.LocalTypography
import app.ui.image.ImageProvider
import app.ui.indicator.TextWithGradient
import controls.cell.ListCell
import controls.screen.Dimens
import controls.user.UserView
import dashboard2.SearchEntityModel
import dashboard2.SearchResultsModel
import viewmodels.home.HomeViewModel

/**
 * Renders one search category: a header row with the title and an optional expand toggle, then the
 * category's entries. The expanded state is read from the model and changed only through the view
 * model, so this widget holds no state of its own.
 */
@Composable
fun LoadedSearchResultsWidget(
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
            // weight(1f) lets the title take the remaining width and truncate to one line, leaving
            // room for the toggle.
            TextWithGradient(
                text = result.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = Dimens.itemPadding),
                color = LocalThemeColors.current.textColor2,
                textStyle = LocalTypography.current.h4.medium,
                maxLines = 1,
            )
            // The toggle appears only when the model reports more results. A category without it
            // stays at its three-result cut.
            if (result.hasMoreResults) {
                // Keyed on viewModel and index, so the click lambda is reused across
                // recompositions and always toggles the category at this index.
                Text(
                    text = if (expanded) "Свернуть" else "Развернуть",
                    modifier = Modifier
                        .clickableNoRipple(remember(viewModel, index) {
                            { viewModel.toggleExpanded(index) }
                        }, true),
                    color = LocalThemeColors.current.textColor8,
                    maxLines = 1,
                    style = LocalTypography.current.p3.bold,
                )
            }
        }

        // Collapsed categories show at most three results.
        val finalResults = if (!expanded) categoryResult.take(3) else categoryResult
        for (entity in finalResults) {
            when (entity.entityType) {
                SearchEntityModel.EntityType.TEXT -> {
                    val info = entity.subtitle
                    // Entries with a light theme image get the wider content padding, and the
                    // others get item padding.
                    val modifier = Modifier
                        .padding(horizontal = if (entity.themeImageUrl?.light !=  null) Dimens.contentPadding else Dimens.itemPadding, vertical = 0.dp)

                    ListCell(
                        title = entity.title,
                        modifier = modifier,
                        info = info,
                        logoClick = remember(viewModel, entity) {
                            { viewModel.onSearchEntityClick(entity) }
                        },
                        leftImage = {
                            ImageProvider(
                                model = entity.themeImageUrl,
                                modifier = Modifier.size(30.dp),
                                contentDescription = null,
                                size = 30.dp,
                            )
                        }
                    )
                }

                SearchEntityModel.EntityType.USER -> {
                    val info = entity.subtitle
                    val title = entity.title
                    val userId = entity.id
                    // Only viewModel is the key here, because the selected item reaches the lambda
                    // as its argument.
                    UserView(
                        modifier = Modifier
                            .padding(vertical = Dimens.itemPadding)
                            .padding(horizontal = Dimens.contentPadding),
                        userId = userId,
                        userName = title,
                        userEmail = info,
                        onItemSelect = remember(viewModel) { { item -> viewModel.actions.reduce(item) } }
                    )
                }
            }
        }
    }
}
