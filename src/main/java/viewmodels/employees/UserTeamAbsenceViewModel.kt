package viewmodels.employees

import analysis.NavigationRoute
import app.tasks.SuspendAction
import app.util.CommonUtils
import calendar.AbsenceMonthRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import rm.g_2
import routing.QueryParam
import timeutils.toAbsenceMonth
import viewmodels.base.BaseViewModel

class UserTeamAbsenceViewModel(
    route: NavigationRoute = NavigationRoute.userTeamAbsenceRoute,
) : BaseViewModel() {
    private var loadJob: Job? = null
    private val teamId: String? = route.arguments.argumentOf("teamId")
    private val selectedDate = createState<AbsenceMonthRequest?>(null)
    val selectedDateState = selectedDate.asStateFlow()
    private val teamName = createState<Any?>(null)
    val teamNameState = teamName.asStateFlow()
    private val absences = createState<Any?>(null)
    val absencesState = absences.asStateFlow()
    private val selectedEmployee = createState<Any?>(null)
    val selectedEmployeeState = selectedEmployee.asStateFlow()

    init {
        reloadAbsences()
    }

    fun reloadAbsences() {
        if (selectedDate.value == null) {
            selectedDate.value = toAbsenceMonth(g_2.a.f())
        }
        val dateValue = selectedDate.value
        if (dateValue != null) {
            val yearValue = dateValue.value.year
            loadJob?.cancel()
            loadJob = launchIo(SuspendAction(this, yearValue))
        }
    }

    fun setSelectedDate(date: AbsenceMonthRequest) {
        val prevValue = selectedDate.value
        selectedDate.value = date

        if (prevValue == null || date.value.year != prevValue.value.year)
            reloadAbsences()
    }

    companion object {
        private fun List<QueryParam>.argumentOf(
            name: String,
        ) = runCatching {
            filter { it.name == name }
                .firstOrNull()?.value
                ?.let { CommonUtils.parseArgument(it) }
        }.getOrElse {
            println(it)
            null
        }
    }
}
