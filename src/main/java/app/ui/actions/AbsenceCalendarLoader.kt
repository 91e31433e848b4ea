/*
 * Picks which year of absences to load into the view model: kind 0 loads currentYear, and any
 * other kind loads the year after the last one loaded.
 */
package app.ui.actions

import unnamed.ServiceLocator
import viewmodels.employees.UserAbsenceCalendarViewModel

class AbsenceCalendarLoader(private val viewModel: UserAbsenceCalendarViewModel, private val kind: Int) {
    suspend operator fun invoke(scope: ServiceLocator) {
        when (kind) {
            // First page loading
            0 -> viewModel.loadAbsences(scope,viewModel.currentYear)

            // Loads the year after the last loaded one
            else -> {
                // With no absences loaded yet, this falls back to currentYear + 1, so currentYear
                // is skipped even if it was never loaded.
                val nextYear = (viewModel.absences.value.lastOrNull()?.year ?: viewModel.currentYear) + 1
                viewModel.loadAbsences(scope,nextYear)
            }
        }
    }
}
