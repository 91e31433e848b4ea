/*
 * Launches a background search on the absence calendar view model once calendar data is in use,
 * the calendar is visible, a load is requested and no non-empty data has been found yet.
 */
package pages.searchUser

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodels.employees.UserAbsenceCalendarViewModel

fun AbsenceCalendarEffect(
    useCalendarData: Boolean,
    dataLoadScope: CoroutineScope,
    calendarVisibility: State<Boolean>,
    shouldLoadData: State<Boolean>,
    nonEmptyDataFound: State<Boolean>,
    absenceCalendarViewModel: UserAbsenceCalendarViewModel
) {
    // Launch data load when calendar is visible and needs data
    if (useCalendarData) {
        // Each call that finds all three State values in this combination launches a new search,
        // so the caller keeps them updated to stop repeats.
        if (calendarVisibility.value && shouldLoadData.value && !nonEmptyDataFound.value) {
            // If the view model does not implement SearchStrategy, the as? cast gives null and the
            // coroutine does nothing.
            dataLoadScope.launch {
                (absenceCalendarViewModel as? SearchStrategy)?.search(null)
            }
        }
    }
}
