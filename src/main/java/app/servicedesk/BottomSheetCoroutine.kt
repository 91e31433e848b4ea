package app.servicedesk

import analysis.NavigationRoute

import kotlinx.coroutines.CoroutineScope

import viewmodels.servicedesk.ServiceDeskBottomSheetViewModel

class BottomSheetCoroutine(
    val model: ServiceDeskBottomSheetViewModel,
    val continuation: Any?,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    // caseIndex selects which request the view model executes
    override suspend fun invoke(scope: CoroutineScope) {
        // 0 loads the count of active applications, 1 opens the catalogue, any other index the
        // user's applications; the scope argument is never used.
        when (caseIndex) {
            0 -> model.runWithState { model.loadActive(it) }
            1 -> model.runWithState { it.navigation.navigate(NavigationRoute.serviceDeskRoute) }
            else -> model.runWithState { it.navigation.navigate(NavigationRoute.serviceDeskApplicationRoute) }
        }
    }
}
