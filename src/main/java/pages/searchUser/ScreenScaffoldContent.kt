/*
 * Builds the composable body that a screen scaffold places in its column, taking the start and top
 * paddings as the lambda's two Dp arguments. Two public overloads, one for the service desk
 * section view model and one for the user absence calendar view model, each pass a fixed kind
 * number and reorder their arguments into the private builder. The builder holds the view model as
 * BaseViewModel and casts it back by kind. Kind 0 must therefore come with the calendar view model
 * and any other kind with the section view model, or the cast throws ClassCastException.
 */
package pages.searchUser

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.s0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import controls.EmptyStateScreen
import pages.searchUser.UserAbsenceCalendarContent
import pages.searchUser.UserAbsenceCalendarShimmer
import pages.servicedesk.SectionAndUserCardContent
import ru.telvolin.app.images.SharedResourcesImages
import app.ui.news.ShimmeringScreenState
import screenstate.ViewModelScreenState
import app.sheets.InfoItem
import viewmodels.base.BaseViewModel
import viewmodels.employees.UserAbsenceCalendarViewModel
import viewmodels.servicedesk.ServiceDeskSectionViewModel

/**
 * Scaffold content of the service desk section screen
 */
fun ScreenScaffoldContent(
    ui: State<*>,
    result: State<*>,
    screenViewModel: ServiceDeskSectionViewModel,
    listState: LazyListState,
    loading: State<*>
): @Composable ColumnScope.(Dp, Dp) -> Unit =
    ScreenScaffoldContent(1, screenViewModel, ui, result, loading, listState)

/**
 * Scaffold content of the user absence calendar screen
 */
fun ScreenScaffoldContent(
    screenViewModel: UserAbsenceCalendarViewModel,
    listState: LazyListState,
    ui: State<*>,
    result: State<*>,
    loading: State<*>
): @Composable ColumnScope.(Dp, Dp) -> Unit =
    ScreenScaffoldContent(0, screenViewModel, ui, result, loading, listState)

/**
 * Screen implementation with shimmering state
 */
private fun ScreenScaffoldContent(
    kind: Int,
    screenViewModel: BaseViewModel,
    ui: State<*>,
    result: State<*>,
    loading: State<*>,
    listState: LazyListState
): @Composable ColumnScope.(Dp, Dp) -> Unit = { startPadding, topPadding ->
    when (kind) {
        // Kind 0 hands both the calendar shimmer and the calendar content to ViewModelScreenState,
        // and the same two paddings reach both of them.
        0 -> ViewModelScreenState(
            screenViewModel as UserAbsenceCalendarViewModel,
            Modifier.fillMaxSize(),
            shimmer = { UserAbsenceCalendarShimmer(startPadding, topPadding) },
            content = {
                UserAbsenceCalendarContent(listState, startPadding, topPadding, ui, result, loading)
            }
        )

        else -> {
            val sectionViewModel = screenViewModel as ServiceDeskSectionViewModel
            // This is a safe cast. Any value that is not an InfoItem, null included, gives null
            // and leads to the regular content branch below.
            val stateInfo = result.value as? InfoItem
            if (stateInfo != null) {
                // An InfoItem result replaces the list with an empty state titled from it. Its
                // start padding comes from s0_2.b applied to 32 and the incoming start padding,
                // while the top padding passes through unchanged.
                EmptyStateScreen(
                    title = stateInfo.title,
                    imageRes = SharedResourcesImages.nothing_found,
                    startPadding = Dp(s0_2.b(32, startPadding.value)),
                    topPadding = topPadding,
                    welcomeActions = {
                        sectionViewModel
                            .filtering
                            .active
                            .value
                            .runIf {
                                // The remove-filters action is built inside runIf, which is called
                                // on the current value of the filtering active flag.
                                Action(
                                    text = "Fields.removeFilters",
                                    dismissible = true
                                ) {
                                    // Because the flag is switched off before queryItems(reset =
                                    // true), the reset query is issued with filtering already
                                    // inactive.
                                    sectionViewModel.filtering.active.value = false
                                    sectionViewModel.queryItems(reset = true)
                                }
                            }
                    }
                )
            } else {
                // Content
                ShimmeringScreenState(
                    uiScreenState = ui.value,
                    failedState = { error -> ScreenSlotContent(error, startPadding) },
                ) {
                    // With no InfoItem, ShimmeringScreenState gets the ui state and shows
                    // ScreenSlotContent with the start padding on failure. The section list gets
                    // the result as stateOp, together with the shared list state and loading
                    // state.
                    SectionAndUserCardContent(
                        stateOp = result,
                        startPadding = startPadding,
                        topPadding = topPadding,
                        screenViewModel = sectionViewModel,
                        listState = listState,
                        ui = ui,
                        loading = loading
                    )
                }
            }
        }
    }
}
