package viewmodels.duty

import analysis.NavigationRoute
import app.data.response.FilterAction
import app.forms.FormState
import app.forms.ListQuery
import app.ui.ServiceDeskRepository
import codec.decodeArgument
import dates.BirthDate
import dates.TimeSource
import dutymodels.DutyScheduleState
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import scheduling.StoreFactory
import scheduling.ViewModelStore
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

/**
 * Represents the view-model for the duty schedule screen.
 * @param route the navigation route containing parameters.
 */
class DutyScheduleViewModel(route: NavigationRoute) : FormSearchableViewModel<DutyScheduleState>() {
    // Qualifier: the identifier taken from the route
    public val routeKey = route.routeId

    // Qualifier: the date passed with the route, or the current one
    private val birthDate = try {
        // Takes the first argument named "date". drop(0) leaves the list unchanged, so later
        // arguments with the same name are ignored. The value is decoded before it is parsed.
        val value = route.arguments.filter { r -> r.name == "date" }.drop(0).firstOrNull()?.value
            ?.let { decodeArgument(it) }
        if (value != null) {
            // Convert the argument text into the requested type ...
            val type: KClass<*> = BirthDate::class
            // Any exception thrown while decoding or parsing falls to the catch below.
            when (type) {
                String::class -> value as BirthDate
                Boolean::class -> value.toBoolean() as BirthDate
                Int::class -> value.toInt() as BirthDate
                BirthDate::class -> BirthDate.parse(value)
                else -> null
            }
        } else {
            null
        }
    } catch (e: Throwable) {
        println(e)
        // A missing, undecodable or unparsable date falls back to TimeSource.system.now(), so
        // construction never fails on a bad route argument.
        null
    } ?: TimeSource.system.now()

    // Qualifier: a setter for the schedule state ...
    public val mutable = createState<DutyScheduleState?>(null)

    // Qualifier: a reactive state holder of the loading flag ...
    public val mutableLoading = createState(false)

    // Qualifier: the route date in the default store ...
    public val initialDateTime = birthDate.toDateTime(defaultFilter)

    /**
     * itemsState and loadingState expose the first and last day of the schedule. Before any page
     * loads, or when a response has no items, both hold initialDateTime. Eagerly keeps them
     * current even without collectors.
     */
    public val itemsState = mutable.map { state -> state?.firstDay ?: initialDateTime }.stateIn(createScope(), SharingStarted.Eagerly, initialDateTime)

    public val loadingState = mutable.map { state -> state?.lastDay ?: initialDateTime }.stateIn(createScope(), SharingStarted.Eagerly, initialDateTime)

    public val itemsFlow = mutable.asStateFlow()

    // Qualifier: a reactive state holder of the selected day ...
    public val mutableSelection = createState(birthDate.toDefaultZoneDate())

    // Qualifier: the schedule items of the selected day ...
    public val summaryState = combine(mutable, mutableSelection) { state, date ->
        state?.itemsOn(date) ?: emptyList()
    }.stateIn(createScope(), SharingStarted.Eagerly, emptyList())

    // Qualifier: the title text of the selected day ...
    public val titleState = mutableSelection.map { date -> date.toString() }.stateIn(createScope(), SharingStarted.Eagerly, "")

    /**
     * The view model companion object.
     */
    companion object {
        // Qualifier: the default store used to resolve the dates
        public val defaultFilter: ViewModelStore

        // This runs once per class load, before any instance property reads defaultFilter. Every
        // instance therefore resolves dates against the same store.
        init {
            val spec = StoreFactory.create(0, null, null)
            defaultFilter = ViewModelStore(spec, spec.value)
        }
    }

    /**
     * Fetches a page with the pagination query parameters.
     * @param locator the current service locator instance.
     * @param query the pagination query instance.
     */
    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        // Fetch the page schedule response from the repository ...
        val response = (locator.duty as ServiceDeskRepository).loadDutySchedule(routeKey, pull = query.filterType == FilterAction.Pull)
        // Only the first item becomes the schedule state. An empty response resets it to null, and
        // the derived flows fall back to initialDateTime and an empty list.
        mutable.value = response.items.firstOrNull()

        // Return the form state object instance ...
        return response
    }

    /**
     * This does nothing; the schedule is loaded only through fetchPage.
     */
    override suspend fun fetchAll(locator: ServiceLocator) {
    }
}
