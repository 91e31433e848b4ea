/*
 * Loads one user's absence calendar in pages through a PayloadHolder seeded with the current year;
 * init starts the first load. Each page with absences adds a UserAbsenceItem to absences, kept
 * sorted by index, and may set the employee name from the subheader. loadingYears turns false only
 * when a page comes back with no absences.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.employees

import analysis.NavigationRoute
import app.pager.PayloadHolder
import app.sheets.ScreenStates
import app.ui.ContactRepository
import app.util.CommonUtils
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import models.UserAbsenceItem
import kotlin.time.Clock
import routing.QueryParam
import timeutils.toAbsenceMonth
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

/**
 * ViewModel for the user absence calendar, loaded year by year.
 */
class UserAbsenceCalendarViewModel(
    route: NavigationRoute,
) : BaseViewModel(ScreenStates.failedState) {

    /**
     * A missing or unparsable userLogin argument becomes an empty string, which makes every page
     * load fail its check.
     */
    private val userLogin = route.arguments.argumentOf("userLogin").orEmpty()
    private val currentYear = toAbsenceMonth(Clock.System.now()).value.year

    // User info
    private val employeeName = createState("")
    val employeeNameState = employeeName.asStateFlow()

    // Years with data
    private val absences = createState<List<UserAbsenceItem>>(emptyList())
    val absencesState = absences.asStateFlow()

    // Loading state
    private val loadingYears = createState(true)
    val loadingState: StateFlow<Boolean> = loadingYears.asStateFlow()

    // Paging manager
    val absencePager = PayloadHolder(currentYear) { serviceLocator, index ->
        loadAbsences(this@UserAbsenceCalendarViewModel, serviceLocator, index)
    }

    /**
     * Must come after absencePager's declaration: initializers run top to bottom, so the pager
     * would not yet be set here otherwise.
     */
    init {
        launchIo { absencePager.loadData() }
    }

    // Whether the calendar's save button shows: while the list is at its top.
    private val saveButton = createState(false)
    val saveButtonState = saveButton.asStateFlow()

    fun showSaveButton(show: Boolean) {
        saveButton.value = show
    }

    companion object {
        private suspend fun loadAbsences(
            viewModel: UserAbsenceCalendarViewModel,
            serviceLocator: ServiceLocator,
            index: Int
        ) {
            val userLogin = viewModel.userLogin
            check(userLogin.isNotBlank())
            val model = (serviceLocator.userService as ContactRepository).getUserAbsenceCalendar(userLogin, index)
            // Only the first absences entry is used; an empty list ends the loading state and adds
            // nothing.
            val summary = model.absences.firstOrNull()
            if (summary == null) {
                viewModel.loadingYears.value = false
                return
            }

            model.subheader?.let { viewModel.employeeName.value = it }

            val item = UserAbsenceItem(model.holidays, summary.userAbsences, index)
            // Sorting by index keeps pages in order however they arrive: items with index 5 then 3
            // give [3, 5]; the same index loaded twice appears twice.
            viewModel.absences.value =
                viewModel.absences.value.plus(item).sortedWith(compareBy { it.index })
        }
    }
}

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
