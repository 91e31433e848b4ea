package pages.ppinfo

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.b4_2
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import pages.forms.ComposableContentLambda
import pages.servicedesk.DashboardContent
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.servicedesk.ServiceDeskViewModel

/**
 * Builds the list in this order: top padding, the "Мои" section, a separator, the "Избранные"
 * section, bottom padding. The State values are read when the lambda runs, not when it is built.
 */
fun FavoritesListBuilder(
    viewModel: PPInfoViewModel,
    topPadding: Float,
    myItems: State<List<*>?>,
    favoriteItems: State<List<*>?>,
    bottomPadding: Float,
): LazyListScope.() -> Unit = {
    item { b4_2(topPadding, 4).invoke(this, currentComposer, 0) }

    PPInfoSections.productItems(
        lazyListScope = this,
        items = myItems.value,
        header = "Мои",
        viewModel = viewModel,
    )

    item { SectionSeparator.content.invoke(this, currentComposer, 0) }

    PPInfoSections.productItems(
        lazyListScope = this,
        items = favoriteItems.value,
        header = "Избранные",
        viewModel = viewModel,
    )

    item { b4_2(bottomPadding, 5).invoke(this, currentComposer, 0) }
}

/**
 * Header and bottom items are always present. Only the items entry depends on the list state.
 */
fun ServiceDeskListBuilder(
    topPadding: Float,
    contentState: State<*>,
    viewModel: ServiceDeskViewModel,
    itemsState: State<List<*>?>,
    bottomPadding: Float,
): LazyListScope.() -> Unit = {
    item { b4_2(topPadding, 11).invoke(this, currentComposer, 0) }

    item { DashboardContent(contentState, viewModel, 3).invoke(this, currentComposer, 0) }

    // Added while the list is null or when it has entries
    if (itemsState.value == null || !itemsState.value.isNullOrEmpty()) {
        item { DashboardContent(itemsState, viewModel, 0).invoke(this, currentComposer, 0) }
    }

    item { ComposableContentLambda(bottomPadding, 2, viewModel).invoke(this, currentComposer, 0) }
}
