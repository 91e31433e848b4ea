/*
 * Renders the body of an entity screen by tab: tab 0 lists description models as clickable
 * columns, and other tabs pass an EntityDataState to shimmering screen-state blocks. The untyped
 * dataState holds a list on tab 0 and an EntityDataState elsewhere, so tabId must match the
 * value's type.
 */
package pages.veltaLix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.news.NullBasedShimmeringScreenState
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import pages.ppinfo.ActionDispatcher
import pages.servicedesk.ScreenComposables
import veltalix.models.EntityDataItem
import veltalix.models.EntityDataState
import veltalix.models.SmartEntityDescriptionModel
import viewmodels.veltaLix.VeltaLixEntityViewModel

class SmartEntityColumnContent(
    private val tabId: Int,
    private val dataState: State<*>,
    private val viewModel: VeltaLixEntityViewModel
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (tabId) {
            0 -> Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null list renders an empty column. Each entry gets a medium spacer above it.
                val entities = dataState.value as List<SmartEntityDescriptionModel>?
                entities?.forEach { entity ->
                    VerticalSpacer(height = Dimens.spacingMedium)
                    // Keyed on both viewModel and entity so each row keeps its own click target
                    // across recompositions.
                    val onClick = remember(viewModel, entity) { ActionDispatcher(27, viewModel, entity) }
                    SmartEntityColumn(
                        modifier = Modifier.clickable(
                            onClick = onClick
                        )
                    ) {
                        ScreenComposables(entity, 9)()
                    }
                }
            }
            else -> {
                // Only the first entry of c is used. An empty or null list, or a null state, gives
                // a null dataItem.
                val dataItems = (dataState.value as EntityDataState?)?.c
                val dataItem = dataItems?.firstOrNull() as EntityDataItem?

                // Skipped only when the data is loaded but has no first entry
                if (dataState.value == null || dataItem != null) {
                    // While dataState is null, dataItem is null too, so this block is passed a
                    // null state; once data loads it gets the first entry.
                    NullBasedShimmeringScreenState(
                        state = dataItem,
                        transitionState = AvailabilityLambda.firstItemPlaceholder,
                        content = ComposeContentLambda(1, dataItem, viewModel)
                    )
                }

                // This second block is always composed and is keyed on the whole dataState rather
                // than on its first entry.
                NullBasedShimmeringScreenState(
                    state = dataState.value,
                    transitionState = AvailabilityLambda.dataPlaceholder,
                    content = ScreenComposables(viewModel, 10)
                )
            }
        }
    }
}
