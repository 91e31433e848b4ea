/*
 * A click callback that moves the absence view model's selected date one month back or forward,
 * always setting day 1.
 */
package pages.searchUser

import java.time.YearMonth
import models.AbsenceMonthRequest
import viewmodels.employees.UserTeamAbsenceViewModel

// direction 0 selects the previous month, any other value the next one
class MonthStepAction(
    private val month: YearMonth,
    private val viewModel: UserTeamAbsenceViewModel,
    private val direction: Int,
) : () -> Unit {
    override fun invoke() {
        when (direction) {
            0 -> {
                // YearMonth arithmetic carries into the year, so month 1 minus one gives month 12
                // of the prior year. That is why year and monthValue are read from newMonth.
                val newMonth = month.minusMonths(1)
                viewModel.setSelectedDate(AbsenceMonthRequest(newMonth.year, newMonth.monthValue, 1))
            }
            else -> {
                val newMonth = month.plusMonths(1)
                viewModel.setSelectedDate(AbsenceMonthRequest(newMonth.year, newMonth.monthValue, 1))
            }
        }
    }
}
