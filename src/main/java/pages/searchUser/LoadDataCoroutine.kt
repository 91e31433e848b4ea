package pages.searchUser

import app.navigation.types.AlertConfig
import kotlinx.coroutines.CoroutineScope
import analysis.AlertLevel
import app.sheets.ViewState
import viewmodels.employees.UserAbsenceCalendarViewModel

/**
 * Coroutine bodies of the user absence calendar screen:
 * kind 0 runs the absence pager, any other kind performs the API operation
 */
fun LoadDataCoroutine(
    model: UserAbsenceCalendarViewModel,
    kind: Int
): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        // Kind 0 only drives the absence pager and performs no API call.
        0 -> model.absencePager.runOnMain()
        else -> model.performOperation(
            ViewState.loading,
            AlertConfig(7).apply {
                // The alert for this operation uses alert level and can be dismissed.
                level = AlertLevel.Alert
                dismissible = true
            }
        ) {
            model.loadAbsences()
        }
    }
}
