@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.duty

import analysis.NavigationRoute
import app.data.response.FilterAction
import app.forms.FormState
import app.forms.ListQuery
import app.ui.ServiceDeskRepository
import urls.decodeUrlComponent
import kotlin.time.Instant
import kotlin.time.Clock
import models.duty.DutyScheduleState
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.toLocalDateTime
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

/**
 * Represents the view-model for the duty schedule screen.
 * @param route the navigation route containing parameters.
 */
class DutyScheduleViewModel(route: NavigationRoute) : FormSearchableViewModel<DutyScheduleState>() {
    // Qualifier: the identifier taken from the route
    @JvmField public val routeKey = route.routeId

    // Qualifier: the date passed with the route, or the current one
    private val birthDate = try {
        // Takes the first argument named "date". drop(0) leaves the list unchanged, so later
        // arguments with the same name are ignored. The value is decoded before it is parsed.
        val value = route.arguments.filter { r -> r.name == "date" }.drop(0).firstOrNull()?.value
            ?.let { decodeUrlComponent(it) }
        if (value != null) {
            // Convert the argument text into the requested type ...
            val type: KClass<*> = Instant::class
            // Any exception thrown while decoding or parsing falls to the catch below.
            when (type) {
                String::class -> value as Instant
                Boolean::class -> value.toBoolean() as Instant
                Int::class -> value.toInt() as Instant
                Instant::class -> Instant.parse(value)
                else -> null
            }
        } else {
            null
        }
    } catch (e: Throwable) {
        println(e)
        // A missing, undecodable or unparsable date falls back to Clock.System.now(), so
        // construction never fails on a bad route argument.
        null
    } ?: Clock.System.now()

    // Qualifier: a setter for the schedule state ...
    public val mutable = createState<DutyScheduleState?>(null)

    // Qualifier: a reactive state holder of the loading flag ...
    public val mutableLoading = createState(false)

    // Qualifier: the route date in the default store ...
    public val initialState2 = birthDate.toLocalDateTime(defaultFilter)

    /**
     * itemsState and loadingState expose the first and last day of the schedule. Before any page
     * loads, or when a response has no items, both hold initialDateTime. Eagerly keeps them
     * current even without collectors.
     */
    public val itemsState2 = mutable.map { state -> state?.firstDay ?: initialState2 }.stateIn(createScope(), SharingStarted.Eagerly, initialState2)

    public val loadingState4 = mutable.map { state -> state?.lastDay ?: initialState2 }.stateIn(createScope(), SharingStarted.Eagerly, initialState2)

    @JvmField public val itemsFlow = mutable.asStateFlow()

    // Qualifier: a reactive state holder of the selected day ...
    public val mutableSelection = createState(birthDate.toLocalDateTime(TimeZone.currentSystemDefault()).date)

    // Qualifier: the schedule items of the selected day ...
    public val summaryState = combine(mutable, mutableSelection) { state, date ->
        state?.itemsOn(date) ?: emptyList()
    }.stateIn(createScope(), SharingStarted.Eagerly, emptyList())

    // Qualifier: the title text of the selected day ...
    public val titleState2 = mutableSelection.map { date -> date.toString() }.stateIn(createScope(), SharingStarted.Eagerly, "")

    /**
     * The view model companion object.
     */
    companion object {
        // Qualifier: the default store used to resolve the dates
        public val defaultFilter: TimeZone

        // This runs once per class load, before any instance property reads defaultFilter. Every
        // instance therefore resolves dates against the same store.
        init {
            val spec = UtcOffset(0, null, null)
            defaultFilter = FixedOffsetTimeZone(spec)
        }
    }

    /**
     * The bar's star: marks the team a favourite or takes it out, in the shown schedule and on the server.
     */
    fun toggleFavourite() {
        val state = mutable.value ?: return
        val favourite = !state.info.isFavourite
        mutable.value = state.copy(team = state.team.copy(isFavorite = favourite))
        launchIo { runWithState { locator -> (locator.duty as ServiceDeskRepository).setDutyFavourite(routeKey, favourite) } }
    }

    /**
     * Fetches a page with the pagination query parameters.
     * @param locator the current service locator instance.
     * @param query the pagination query instance.
     */
    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        // The list's init launches its first loads before this class has set routeKey (a subclass's fields are set
        // after its base's init): those load no team (GET /duty/schedule/null); the screen's start loads it.
        if ((routeKey as String?) == null) return FormState()
        // Fetch the page schedule response from the repository ...
        val response = (locator.duty as ServiceDeskRepository).loadDutySchedule(routeKey, pull = query.filterType == FilterAction.Pull)
        // Only the first item becomes the schedule state. An empty response resets it to null, and
        // the derived flows fall back to initialDateTime and an empty list.
        mutable.value = response.items.firstOrNull() as DutyScheduleState?

        // Return the form state object instance ...
        return response
    }

    /**
     * This does nothing; the schedule is loaded only through fetchPage.
     */
    override suspend fun fetchAll(locator: ServiceLocator) {
    }
}
