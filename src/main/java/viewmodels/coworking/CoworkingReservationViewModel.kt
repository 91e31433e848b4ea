package viewmodels.coworking

import analysis.NavigationRoute
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

/**
 * ViewModel for a coworking reservation that displays the
 * requested item.
 *
 * @param id the identifier of the reservation to display.
 */
class CoworkingReservationViewModel(val id: String) : BaseViewModel() {
    // Qualifier: a reactive state holder of an optional snapshot ...
    public val mutable = createState<Any?>(null)

    // Qualifier: a read-only view of the state holder ...
    public val state4 = mutable.asStateFlow()

    /**
     * The state holds null until this fetch completes, so collectors of state must treat null as
     * not yet loaded. The fetch runs once per instance.
     */
    init {
        // Load the reservation on construction ...
        launchIo {
            mutable.value = CoworkingRepository.instance.fetchReservation(id)
        }
    }

    /** Opens the reservation's floor schema. */
    fun openSchema() {
        launchIo { runWithState { it.navigation.navigate(NavigationRoute.coworkingSchemaRoute.withId(id)) } }
    }
}
