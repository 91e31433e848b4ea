/*
 * Builds the tech block screen from a ObneVexViewModel. It collects three state flows, puts the
 * sort text and a sort nav bar action into FormScreenParameters, and hands them to
 * FormSearchableScreen with the screen title and fixed slot values from ObneVexScreenSlots. Each
 * emission from those flows recomposes ObneVexScreen and rebuilds the parameters and actions.
 * Shimmer draws a separate loading placeholder of three stacked items.
 */
package pages.obneVex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import controls.screen.Dimens
import designsystem.ShimmerPlaceholder
import designsystem.VerticalSpacer
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import pages.forms.NavBarAction
import ru.telvolin.app.R
import screenlambdas.ScreenContentLambda
import theme.LocalAppColors
import viewmodels.obneVex.ObneVexViewModel

/**
 * Fills the available size with a topSpacing gap, then three identical placeholders, each followed
 * by itemSpacing.
 */
@Composable
fun Shimmer(topSpacing: Dp) {
    Column(modifier = Modifier.fillMaxSize()) {
        VerticalSpacer(topSpacing)
        for (i in 0 until 3) {
            ShimmerPlaceholder(content = ObneVexScreenSlots.shimmerContent)
            VerticalSpacer(Dimens.itemSpacing)
        }
    }
}

@Composable
fun ObneVexScreen(viewModel: ObneVexViewModel) {
    // collectAsState keeps these subscriptions while the composable is shown, and reading .value
    // below makes this function recompose whenever any of the flows emits.
    val state = viewModel.mccScreenState.collectAsState()
    val sortText = viewModel.sortingText.collectAsState()
    val sortingItems = viewModel.sortingItems.collectAsState()
    // The sorting text becomes the form parameters' title, while the screen state value is passed
    // separately as FormSearchableScreen's own title.
    val vastPosition = FormScreenParameters(
        largeTitleDisplaying = true,
        navBarType = false,
        horizontalPadding = true,
        verticalPadding = false,
        title = sortText.value,
        tag = null,
    )
    // The sort icon is highlighted while a sorting is applied
    val navBarActions = mutableListOf(
        NavBarAction(
            R.drawable.ic_sort_size_24_style_outline,
            viewModel::openSorting,
            if (sortingItems.value) LocalAppColors.current.accent else LocalAppColors.current.iconPrimary,
        )
    )
    // navBarActions is set after construction, so it has to be assigned before the parameters
    // reach FormSearchableScreen on the next line.
    vastPosition.navBarActions = navBarActions
    FormSearchableScreen(
        title = state.value,
        formScreenParameters = vastPosition,
        navController = viewModel,
        scrollAction = ScreenContentLambda(viewModel, 13),
        scrollDirection = ObneVexScreenSlots.scrollDirection,
        mappingItems = ObneVexScreenSlots.mappingItems,
        tagCustom = ObneVexScreenSlots.tagCustom,
    )
}
