/*
 * Shows a team's absence calendar for a chosen month, loading a whole year at once. reloadAbsences
 * defaults the month to now and starts a load, cancelling the one before; setSelectedDate reloads
 * only when the year changes. Each load clears the lists, fetches the calendar and the members'
 * full names, and publishes them only if the selected year still matches.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.employees

import absence.AbsenceEntry
import absence.UserAbsence
import analysis.NavigationRoute
import app.ui.ContactRepository
import app.util.CommonUtils
import calendar.AbsenceMonthRequest
import kotlinx.coroutines.Job
import dates.SimpleDate
import definitions.api.directory.UserAbsenceResponse
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant
import routing.QueryParam
import timeutils.toAbsenceMonth
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class UserTeamAbsenceViewModel(
    route: NavigationRoute = NavigationRoute.userTeamAbsenceRoute,
) : BaseViewModel() {
    /**
     * The latest load only, so that a new load can cancel it.
     */
    private var loadJob: Job? = null
    private val teamId: String? = route.arguments.argumentOf("teamId")
    private val selectedDate = createState<AbsenceMonthRequest?>(null)
    val selectedDateState = selectedDate.asStateFlow()
    /**
     * Holds the entries built from the calendar's holidays; null while a load runs.
     */
    private val teamName = createState<List<AbsenceEntry>?>(null)
    val teamNameState = teamName.asStateFlow()
    private val absences = createState<List<UserAbsence>?>(null)
    val absencesState = absences.asStateFlow()
    private val selectedEmployee = createState<String?>(null)
    val selectedEmployeeState = selectedEmployee.asStateFlow()

    init {
        reloadAbsences()
    }

    fun reloadAbsences() {
        if (selectedDate.value == null) {
            selectedDate.value = toAbsenceMonth(Clock.System.now())
        }
        val dateValue = selectedDate.value
        if (dateValue != null) {
            val yearValue = dateValue.value.year
            loadJob?.cancel()
            loadJob = launchIo { runWithState { loadAbsences(it, yearValue) } }
        }
    }

    fun setSelectedDate(date: AbsenceMonthRequest) {
        val prevValue = selectedDate.value
        selectedDate.value = date

        // Example: moving from March to June of one year keeps the data; moving to January of the
        // next year reloads.
        if (prevValue == null || date.value.year != prevValue.value.year)
            reloadAbsences()
    }

    // The team's calendar of [year]: the calendar's days, each member's absences under the member's name, the team's name.
    private suspend fun loadAbsences(locator: ServiceLocator, year: Int) {
        // Old values are cleared first so stale data is not shown while loading.
        teamName.value = null
        absences.value = null
        val result = (locator.userService as ContactRepository).getTeamAbsenceCalendar(fetchString().orEmpty(), year, teamId)
        val items = result.absences.orEmpty()
        // Rows whose login gets no full name back are shown under the login itself.
        val names = locator.api.apiClient.getUsers(items.mapNotNull { it.login }).associate { it.login to it.fullName }
        // The result is dropped if the selected year changed during the load.
        if (selectedDate.value?.value?.year == year) {
            teamName.value = result.holidays.orEmpty().flatMap { it.userAbsences.orEmpty() }.map { it.toEntry() }
            absences.value = items.map { item ->
                UserAbsence(names[item.login] ?: item.login, item.userAbsences.orEmpty().map { it.toEntry() })
            }
            selectedEmployee.value = result.subheader
        }
    }

    companion object {
        /**
         * The label falls back to the description when there is no badge; the badge colour fills
         * both the background and the day text.
         */
        private fun UserAbsenceResponse.toEntry() = AbsenceEntry(
            startDate = from?.toSimpleDate(), endDate = to?.toSimpleDate(), label = badge ?: description,
            tooltip = description, backgroundColor = badgeColor, borderColor = null, textColor = null,
            dayTextColor = badgeColor,
        )

        /**
         * Month ordinal is zero-based, so March (ordinal 2) becomes 3; the date is taken in the
         * device's default time zone.
         */
        private fun Instant.toSimpleDate() = toLocalDateTime(TimeZone.currentSystemDefault()).date
            .let { SimpleDate(it.year, it.month.ordinal + 1, it.day) }

        /**
         * Takes the first argument with that name and parses it; any exception is printed and
         * gives null.
         */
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
