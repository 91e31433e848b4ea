/*
 * Builds the filter bottom sheet: a header with back and close buttons, then a list that
 * FilterListLayout assembles from a header, paged items and a footer. Its inputs are view model
 * flows, collected as Compose state so that each emission recomposes the sheet. The view model
 * must be a FormFilterBottomSheetViewModel or the casts fail. Back, close and apply all use
 * ActionLambda, told apart by arity 0, 1 and 2.
 */
package pages.forms

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.parse.ListScrollAction
import controls.mts.MTSButton
import controls.screen.Dimens
import pages.approvals.BottomSheetHeader
import pages.bottomSheet.FilterListLayout
import viewmodels.forms.FormFilterBottomSheetViewModel

class FormFilterBottomSheet(viewModelFactory: () -> Any?) :
    ViewModelComposeFragment<Any?>(viewModelFactory) {
    @Composable
    override fun FragmentContent() {
        val model = viewModel as FormFilterBottomSheetViewModel
        val filterModel = model.filterStateFlow.collectAsState()
        val isApplyButtonEnabled = model.canApply.collectAsState()
        val isOptionsLoading = remember { mutableStateOf(false) }
        val options = model.optionsState.collectAsState()
        val hasFilters = model.canApply.collectAsState()
        val loadingState = model.loadingFlow.collectAsState()
        val pagedItems = model.optionsState.collectAsState()
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on the scope, the collected options and the sheet, so ListScrollEffect keeps the
        // same action until one of them changes.
        val onListScrolled = remember(coroutineScope, pagedItems, this) {
            ListScrollAction(coroutineScope, this, pagedItems, 7)
        }
        ListScrollEffect(listState, onListScrolled)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.animateContentSize()
        ) {
            val fragment = this@FormFilterBottomSheet
            val title = filterModel.value.label
            // The header's isNeedOffset comes from canApply, the same flow that enables applying.
            val isBackActionActive = isApplyButtonEnabled.value
            val onBackActionClick = remember(fragment) { ActionLambda(fragment, 0) }
            val onCloseClick = remember(fragment) { ActionLambda(fragment, 1) }
            BottomSheetHeader(
                title = title,
                isNeedOffset = isBackActionActive,
                onBack = onBackActionClick,
                onDismiss = onCloseClick
            )

            val isActive = hasFilters.value
            val isScrollEnabled = !filterModel.value.isLeaf
            val header = FilterSheetContent(fragment, filterModel, isOptionsLoading, options, 4)
            val footer = FilterSheetFooter(fragment)
            // Header and footer are rebuilt on every recomposition, while the items builder is
            // remembered against the filter state, the sheet, the options and the loading state.
            val items = remember(filterModel, fragment, pagedItems, loadingState) {
                FilterSheetItems(fragment, filterModel, pagedItems, loadingState)
            }
            FilterListLayout(
                fragment,
                isActive,
                listState,
                isScrollEnabled,
                header = header,
                footer = footer,
                items = items
            )
        }
    }

    @Composable
    fun ApplyButton(modifier: Modifier) {
        // The sheet's standard padding is added on top of whatever modifier the caller passes.
        val paddedModifier = modifier
            .padding(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.verticalPadding
            )
        // Arity 2 is ActionLambda's apply branch: it writes the edited filter into its parent, or
        // at the root sends the values and closes.
        val onClick = remember(this) { ActionLambda(this, 2) }
        MTSButton(
            text = "Применить",
            onClick = onClick,
            modifier = paddedModifier
        )
    }
}
