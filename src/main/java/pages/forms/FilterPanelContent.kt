/*
 * Renders one of three filter or sheet panels. The secondary constructor used to build the object
 * fixes its kind. Each constructor stores its arguments in the untyped primary, secondary and
 * tertiary slots in a fixed order. invoke casts them back according to kind, so each constructor
 * and its when branch must agree on the slot order. Kind 0 builds a searchable filters panel, kind
 * 1 builds a padded lazy column, and any other kind builds an approvals sheet. The three shared
 * states are passed through to the chosen composables.
 */
package pages.forms

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import approvals.ApprovalsSheetBody
import approvals.ApprovalsSheetContent
import approvals.ApprovalsSheetHeader
import approvals.RemoteFormState
import ui.ListSpacing
import ui.SearchablePanel
import viewmodels.forms.FormSearchableViewModel

/**
 * The constructor is private so that kind always matches the types placed in the slots; if they
 * disagreed, the casts in invoke would throw ClassCastException.
 */
class FilterPanelContentSuspend private constructor(
    private val kind: Int,
    private val stateB: State<*>,
    private val stateC: State<*>,
    private val stateD: State<*>,
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any
) {
    constructor(
        scrollState: LazyListState,
        contentTop: Dp,
        contentBottom: Dp,
        stateB: State<*>,
        stateC: State<*>,
        stateD: State<*>
    ) : this(1, stateB, stateC, stateD, scrollState, contentTop, contentBottom)

    constructor(
        stateB: State<*>,
        state: RemoteFormState,
        stateC: State<*>,
        stateD: State<*>,
        uiLayout: State<*>,
        data: State<*>
    ) : this(2, stateB, stateC, stateD, state, uiLayout, data)

    /**
     * This constructor stores keyedFilters in the secondary slot and scrollState in the tertiary
     * slot, the reverse of their parameter order, and branch 0 reads them back that way.
     */
    constructor(
        viewModel: FormSearchableViewModel<*>,
        stateB: State<*>,
        stateC: State<*>,
        stateD: State<*>,
        scrollState: ScrollState,
        keyedFilters: State<*>
    ) : this(0, stateB, stateC, stateD, viewModel, keyedFilters, scrollState)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = primary as FormSearchableViewModel<*>
                val scrollState = tertiary as ScrollState
                val keyedFilters = secondary as State<*>
                SearchablePanel(
                    viewModel,
                    header = { FormFiltersHeader(viewModel, stateB) },
                    footer = { FormFiltersActions(viewModel, stateC, stateD) },
                    content = { FormFiltersContent(scrollState, keyedFilters, viewModel) }
                )
            }

            1 -> {
                val scrollState = primary as LazyListState
                val contentTop = secondary as Dp
                val contentBottom = tertiary as Dp
                // ListSpacing is added to each edge and also separates the items; for example,
                // contentTop 56.dp with ListSpacing 8.dp gives 64.dp of top padding.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = scrollState,
                    contentPadding = PaddingValues(
                        top = contentTop + ListSpacing,
                        bottom = contentBottom + ListSpacing
                    ),
                    verticalArrangement = Arrangement.spacedBy(ListSpacing)
                ) {
                    absenceCalendarItems(stateB, stateC, stateD)
                }
            }

            else -> {
                val state = primary as RemoteFormState
                val uiLayout = secondary as State<*>
                val data = tertiary as State<*>
                // stateB must hold a Number here, and its integer part picks the visible tab, so
                // 1.9 selects tab 1.
                val visibleTabIndex = (stateB.value as Number).toInt()
                ApprovalsSheetContent(
                    { ApprovalsSheetHeader(state) },
                    { ApprovalsSheetBody(state, stateC, stateD, uiLayout, data) },
                    visibleTabIndex
                )
            }
        }
    }
}
