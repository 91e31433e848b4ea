// A piece of FavoritesListBuilder.kt, moved out unchanged so that the file's used part compiles: the
// service desk's list builder rests on pages.servicedesk.DashboardContent and
// pages.forms.ComposableContentLambda, which no file holds, and on the shrunk androidx.compose.material.b4_2.
package pages.ppinfo

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.b4_2
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import pages.forms.ComposableContentLambda
import pages.servicedesk.DashboardContent
import viewmodels.servicedesk.ServiceDeskViewModel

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
