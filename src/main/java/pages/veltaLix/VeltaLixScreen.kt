/*
 * Renders a list screen whose state lives in VeltaLixViewModel. The view state, filter flag, item
 * list and header text flows are collected as Compose state, so each emission recomposes the parts
 * that read them. The screen builds FormScreenParameters with an info action and a sort action,
 * then hands them to FormSearchableScreen. That screen gets lambdas for the empty, loading and
 * per-item content. A header line is drawn above the first item, and a shimmer of placeholder
 * blocks stands in while loading.
 */
package pages.veltaLix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer

import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import app.sheets.IdleState

import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.FormSearchableScreen
import veltalix.models.SmartEntityModel

import ru.telvolin.app.R

import viewmodels.veltaLix.VeltaLixViewModel

@Composable
fun VeltaLixScreen(viewModel: VeltaLixViewModel) {

    val viewState = viewModel.viewState.collectAsState()
    val isFiltersApplied = viewModel.isFiltersApplied.collectAsState()

    // Rebuilt on every recomposition, so the sort icon's colour tracks isFiltersApplied without
    // extra state.
    val parameters = FormScreenParameters(
        hasTabs = true,
        hasSearch = false,
        hasFilters = true,
        hasFiltersButton = false,
        searchPlaceholder = "Поиск по номеру"
    ).apply {
        // Actions are set inside apply, after construction, because they are not a constructor
        // argument here.
        actions = listOf(*arrayOf(
            NavBarAction(
                icon = R.drawable.ic_info_circle_size_24_style_outline,
                onClick = viewModel::showInfoBottomSheet
            ),
            NavBarAction(
                icon = R.drawable.ic_sort_size_24_style_outline,
                onClick = viewModel::openSorting,
                // The sort icon is highlighted while filters are applied
                color = if (isFiltersApplied.value) LocalColors.current.color60
                else
                    LocalColors.current.color37
            )
        ))
    }

    // Only the idle state paints the top background
    val idleBackgroundColor: Color? =
        if (viewState.value is IdleState) LocalColors.current.color19
        else null


    // Collected here only so the item lambda can compare each item with the current first element.
    val items = viewModel.itemsState.collectAsState()
    // Each item must be a SmartEntityModel, since the cast throws for any other type.
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = "Smart ITSM",
        params = parameters,
        viewModel = viewModel,
        emptyContent = { _, _ -> EmptyScreen(viewModel) },
        loading = { Shimmer(24.dp) },
        backgroundColor = idleBackgroundColor,
        item = { item ->
            // The header heads the list, over its first entity.
            if (item == items.value.firstOrNull()) ItemsHeader(viewModel)
            VeltaLixItem(item as SmartEntityModel, viewModel)
        }
    )
}

@Composable
fun ItemsHeader(model: VeltaLixViewModel) {

    val headerText = model.headerText.collectAsState()

    // Null and empty text both hide the header, so the elvis below never yields an empty Text.
    if (!headerText.value.isNullOrEmpty()) {
        Text(
            text = headerText.value ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding)
                .padding(bottom = Dimens.bottomPadding),
            color = LocalColors.current.secondaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.body.medium
        )
    }
}

@Composable
fun Shimmer(topPadding: Dp) {
    Column(modifier = Modifier.fillMaxSize()) {
        // VeltaLixScreen passes 24.dp, so the first block starts 24.dp down.
        VerticalSpacer(topPadding)
        // Three placeholder blocks while the next page loads
        repeat(3) {
            MiddleScreenRoundedColumn {}
            // The 8.dp gap also follows the last block, giving three blocks and three gaps.
            VerticalSpacer(8.dp)
        }
    }
}
