/*
 * Builds the track list screen. TrackScreen collects the view model's state, picks a status-bar
 * background from it and sets up a page config with one info action. It hands all of this to
 * FormSearchableScreen, which draws each entity through TrackEntityItem: an image, then a title
 * and subtitle. Row taps go back to viewModel.onItemClick, and the info icon calls
 * showInfoBottomSheet.
 */
package pages.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import coil.compose.AsyncImage

import components.ImageContainer
import controls.screen.Dimens
import track.coroutines.TrackEntityModel
import scaffold.PageConfig
import scaffold.ToolbarAction
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import pages.forms.NavBarAction
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography

import app.sheets.CardItem as EmptyState
import app.sheets.FailedState
import app.sheets.LoadingState

import ru.telvolin.app.R
import ru.telvolin.app.images.SharedResourcesImages

import viewmodels.track.TrackViewModel

@Composable
fun TrackEntityImage(
    item: TrackEntityModel
) {
    // The placeholder follows the system dark theme. The same painter serves as both placeholder
    // and error, so it shows while loading and when the load fails.
    val fallback = if (isSystemInDarkTheme()) {
        SharedResourcesImages.track_placeholder_dark
    } else {
        SharedResourcesImages.track_placeholder_light
    }

    ImageContainer {
        // The safe call passes null as the model when themeImageUrl is absent. A null
        // contentDescription marks the image as decorative for accessibility.
        AsyncImage(
            model = item.themeImageUrl?.getImageUrl(),
            contentDescription = null,
            placeholder = painterResource(fallback),
            error = painterResource(fallback)
        )
    }
}

@Composable
fun TrackEntityItem(
    item: TrackEntityModel,
    onClick: () -> Unit
) {
    // Clickable comes before padding in the chain, so the padding is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = Dimens.itemHorizontalPadding,
                vertical = Dimens.itemVerticalPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TrackEntityImage(item = item)

        // weight(1f) gives the text column the width left after the image and spacing. Long text
        // is then cut by the ellipsis and does not push the row wider.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and subtitle are each skipped when null. Each is limited to one line.
            item.title?.let { title ->
                Text(
                    text = title,
                    color = LocalThemeColors.current.color2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypography.current.p3.medium
                )
            }

            item.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    color = LocalThemeColors.current.color3,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypography.current.p4.regularText
                )
            }
        }
    }
}

@Composable
fun TrackScreen(
    viewModel: TrackViewModel
) {
    // Each new state value causes recomposition.
    val screenState by viewModel.state.collectAsState()

    // Loading, empty and failed states use color29, and every other state uses color18.
    val statusBarBackgroundColor =
        if (screenState is LoadingState || screenState is EmptyState || screenState is FailedState) LocalThemeColors.current.color29
        else LocalThemeColors.current.color18

    // Built with four false flags and a search placeholder. The flags are read back below as the
    // screen parameters.
    val config = PageConfig(false, false, false, false, "Поиск")
    // Set after construction, so the bar gets a single info icon.
    config.actions = listOf(
        ToolbarAction(
            drawableId = R.drawable.ic_info_circle_size_24_style_outline,
            onTap = viewModel::showInfoBottomSheet
        )
    )

    // The page's switches and the bar's buttons (icons in the bar's colour), then the entities, a row each.
    val iconsColor = LocalThemeColors.current.color19
    // Each ToolbarAction becomes a NavBarAction tinted with iconsColor. Every entity the screen
    // passes to item must be a TrackEntityModel, or the cast throws.
    FormSearchableScreen(
        title = "Track",
        params = FormScreenParameters(
            hasTabs = config.hasTabs,
            hasFilters = config.hasFilters,
            hasFiltersButton = config.hasFiltersButton,
            topBarShrinkEnabled = config.topBarShrinkEnabled,
            searchPlaceholder = config.searchPlaceholder,
            actions = config.actions.map { NavBarAction(icon = it.drawableId, onClick = it.onTap, color = iconsColor) },
        ),
        viewModel = viewModel,
        backgroundColor = statusBarBackgroundColor,
        item = { entity -> TrackEntityItem(item = entity as TrackEntityModel, onClick = { viewModel.onItemClick(entity) }) },
    )
}
