package app.servicedesk

import app.aboutapp.SheetCoroutine

import authenticator.BottomSheetLoadCoroutine

import kotlinx.coroutines.CoroutineScope

import viewmodels.servicedesk.ServiceDeskBottomSheetViewModel

class BottomSheetCoroutine(
    val model: ServiceDeskBottomSheetViewModel,
    val caseIndex: Int
) {

    // caseIndex selects which request the view model executes
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any index other than 0 or 1 runs the request with 22, and the scope argument is never
        // used.
        when (caseIndex) {
            0 -> model.execute(block = BottomSheetLoadCoroutine(model, 20))
            1 -> model.execute(block = SheetCoroutine(2, 21))
            else -> model.execute(block = SheetCoroutine(2, 22))
        }
    }
}
