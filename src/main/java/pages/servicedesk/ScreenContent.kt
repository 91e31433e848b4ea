/*
 * Shows the service desk screen body as an AnimatedContent keyed on the current ViewState, so each
 * state change animates to new content. The two public constructors set mode from the type of view
 * model passed in, and invoke casts viewModel back to that type. Only the private constructor
 * takes mode directly, so the cast's type always matches mode for objects built outside this
 * class. Padding, list state and refresh state are forwarded to CalendarContentLambda unchanged.
 */
package pages.servicedesk

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.calendar.CalendarContentLambda
import app.sheets.ViewState
import pages.approvals.LambdaDispatcher
import viewmodels.base.BaseViewModel
import viewmodels.servicedesk.ServiceDeskFavouriteViewModel
import viewmodels.servicedesk.ServiceDeskViewModel

// Scaffold content shared by the favourite screen (mode 0) and the main service desk screen (mode 1).
class ScreenContent private constructor(
    val mode: Int,
    val screenState: State<ViewState>,
    val listState: LazyListState,
    val viewModel: BaseViewModel,
    val refreshState: State<*>,
) {
    /**
     * The parameter order differs from the other constructor: here listState comes before the view
     * model, and there it comes after.
     */
    constructor(
        screenState: State<ViewState>,
        listState: LazyListState,
        viewModel: ServiceDeskFavouriteViewModel,
        refreshState: State<*>,
    ) : this(0, screenState, listState, viewModel, refreshState)

    constructor(
        screenState: State<ViewState>,
        viewModel: ServiceDeskViewModel,
        listState: LazyListState,
        refreshState: State<*>,
    ) : this(1, screenState, listState, viewModel, refreshState)

    // scope is the ScreenScaffold content receiver; it is not used here.
    @Composable
    operator fun invoke(scope: ColumnScope, top: Dp, bottom: Dp) {
        when (mode) {
            0 -> {
                val favouriteViewModel = viewModel as ServiceDeskFavouriteViewModel
                // remember keeps the same LambdaDispatcher across recompositions, so
                // AnimatedContent gets one stable transitionSpec instance. The integer differs per
                // mode: 4 here and 5 below.
                val transition = remember { LambdaDispatcher(4) }
                AnimatedContent(
                    targetState = screenState.value,
                    transitionSpec = transition,
                    label = "Animated screen state",
                    content = CalendarContentLambda(top, bottom, listState, favouriteViewModel, refreshState, 1),
                )
            }
            else -> {
                val serviceDeskViewModel = viewModel as ServiceDeskViewModel
                val transition = remember { LambdaDispatcher(5) }
                // This branch passes the view model before listState and uses the final argument
                // 2, where the favourite branch passes listState first and uses 1.
                AnimatedContent(
                    targetState = screenState.value,
                    transitionSpec = transition,
                    label = "Animated screen state",
                    content = CalendarContentLambda(top, bottom, serviceDeskViewModel, listState, refreshState, 2),
                )
            }
        }
    }
}
